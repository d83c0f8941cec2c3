package ufc.KO;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 화면 정의. 게임은 논리 화면 480x320 위에 그리고, 실제 화면 크기와의 비율로 터치와 그리기를 맞춘다.
 */
public class Define {
	private static Define m_Instance = new Define();
	public static Define GetInstance()
	{
		return m_Instance;
	}

	Canvas canvas;
	// 실제 화면 1픽셀이 논리 화면에서 차지하는 크기
	float m_fWidth = 1.0f;
	float m_fHeight = 1.0f;

	int GetScreenX()
	{
		return 480;
	}

	int GetScreenY()
	{
		return 320;
	}

	float GetWidth()
	{
		return m_fWidth;
	}

	float GetHeight()
	{
		return m_fHeight;
	}

	// GameView가 크기를 알게 되면 부른다.
	void SetScreenSize(int iWidth, int iHeight)
	{
		m_fWidth = (float)GetScreenX() / iWidth;
		m_fHeight = (float)GetScreenY() / iHeight;
	}

	// 논리 화면을 실제 캔버스 크기로 늘린다. 매 프레임 그리기 전에 한 번 부른다.
	void SetResize()
	{
		canvas.scale(1.0f / m_fWidth, 1.0f / m_fHeight);
	}

	/**
	 * Draws with GameValue's paint, so the colour filter set on it applies. The baseline is half a
	 * text size above y, where the menus' touch bands expect the text.
	 */
	void PutText(int x, int y, String szText, int iSize, int iColor, boolean bCenter)
	{
		Paint paint = GameValue.GetInstance().paint;
		paint.setTextSize(iSize);
		paint.setColor(iColor);
		paint.setTextAlign(bCenter ? Paint.Align.CENTER : Paint.Align.LEFT);
		canvas.drawText(szText, x, y - iSize / 2, paint);
	}

	// 두 사각형(x1,y1,x2,y2)이 겹치면 true
	boolean HITCHECK(float ax1, float ay1, float ax2, float ay2, float bx1, float by1, float bx2, float by2)
	{
		return ax1 < bx2 && bx1 < ax2 && ay1 < by2 && by1 < ay2;
	}
}
