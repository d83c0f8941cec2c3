/*
 * Holds values every part of the game shares: one Paint whose colour filter can be swapped, a
 * random source, and the position, down and just-lifted state of two pointers, ids 0 and 1.
 */
package ufc.KO;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import java.util.Random;

/**
 * 게임 공용 값: 그리기 paint와 색 필터, 난수, 두 손가락(0, 1)의 터치 상태.
 */
public class GameValue {
	private static GameValue m_Instance = new GameValue();
	public static GameValue GetInstance()
	{
		return m_Instance;
	}

	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * SRC_ATOP paints the colour over the drawn pixels but keeps their alpha, so a sprite drawn
	 * with one of these filters becomes a solid silhouette in that colour.
	 */
	ColorFilter RedFilter = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
	ColorFilter DarkGrayFilter = new PorterDuffColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
	ColorFilter WhiteFilter = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

	private Random m_Random = new Random();

	float[] m_fMouseX = new float[2];
	float[] m_fMouseY = new float[2];
	boolean[] m_bMouseDown = new boolean[2];
	boolean[] m_bMouseUp = new boolean[2];

	// 0 ~ n-1
	int GetRandom(int n)
	{
		// n must be positive, or nextInt throws IllegalArgumentException.
		return m_Random.nextInt(n);
	}

	// p 확률로 true
	boolean GetProbabilty(double p)
	{
		// nextDouble is in [0, 1), so p of 0 never gives true and p of 1 always does.
		return m_Random.nextDouble() < p;
	}

	/**
	 * id must be 0 or 1. KeyCommand.mouse_button counts a tap when up is set and down is clear,
	 * then clears up so the tap is used once.
	 */
	void SetMouseX(int id, float x) { m_fMouseX[id] = x; }
	void SetMouseY(int id, float y) { m_fMouseY[id] = y; }
	float GetMouseX(int id) { return m_fMouseX[id]; }
	float GetMouseY(int id) { return m_fMouseY[id]; }
	void SetMouseButtonDown(int id, boolean b) { m_bMouseDown[id] = b; }
	boolean GetMouseButtonDown(int id) { return m_bMouseDown[id]; }
	void SetMouseButtonUp(int id, boolean b) { m_bMouseUp[id] = b; }
	boolean GetMouseButtonUp(int id) { return m_bMouseUp[id]; }
}
