/*
 * Runs the game loop on the UI thread: once attached the view posts itself, and each run steps
 * GameMain.GameProc, asks for a redraw and reposts after GameTimer's frame delay, while onDraw
 * gives the canvas to Define for GameMain.GameDraw.
 */
package ufc.KO;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * 게임 화면(layout main). GameTimer의 프레임 간격마다 GameMain.GameProc을 돌리고 GameDraw로 그린다.
 */
public class GameView extends View implements Runnable {
	static Context mContext;

	public GameView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Static so FileIO and Animation can load resources through it.
		mContext = context;
		GameTimer.GetInstance().InitLoadingDelay();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		Define.GetInstance().SetScreenSize(w, h);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		post(this);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Stops the loop, which would otherwise keep reposting itself after detaching.
		removeCallbacks(this);
		super.onDetachedFromWindow();
	}

	public void run()
	{
		GameMain.GetInstance().GameProc();
		invalidate();
		postDelayed(this, GameTimer.GetInstance().m_iFrameDelay);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int isave = canvas.save();
		Define.GetInstance().canvas = canvas;
		GameMain.GetInstance().GameDraw();
		canvas.restoreToCount(isave);
	}
}
