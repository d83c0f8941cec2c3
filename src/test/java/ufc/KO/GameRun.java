package ufc.KO;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts SifaActivity the way Android does (create, start, resume, visible) and steps the game
 * loop on Robolectric's clock. Touches go through the activity as MotionEvents, pointer 0 and 1.
 */
class GameRun {
	final ActivityController<SifaActivity> controller;
	final SifaActivity activity;
	final float[] m_fX = new float[2], m_fY = new float[2];
	final boolean[] m_bDown = new boolean[2];
	Bitmap m_Screen;

	GameRun()
	{
		// A device can play the placeholder files; Robolectric's MediaPlayer needs their media info.
		// An hour long: each loop of a looping track floods Robolectric's looper with messages.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// The game's singletons outlive a test: start each run from the loading screen.
		GameMain.m_iGameState = GameMain.STATE_LOADING;
		GameMain.GetInstance().m_bPause = false;
		// Robolectric's clock starts again with each test, so a hit stop timed by the last test's
		// clock would freeze a fighter for seconds: each run gets new fighters, as a new process.
		GameMain.GetInstance().m_pUser = new User();
		GameMain.GetInstance().m_pEnemy = new User();
		// No finger is down or just lifted from the last test.
		for(int id = 0; id < 2; id++)
		{
			GameValue.GetInstance().SetMouseButtonDown(id, false);
			GameValue.GetInstance().SetMouseButtonUp(id, false);
		}
		controller = Robolectric.buildActivity(SifaActivity.class).setup();
		activity = controller.get();
	}

	GameMain game()
	{
		return GameMain.GetInstance();
	}

	// Lets the game run; like a phone's display, the view is drawn after each frame.
	void ms(long ms)
	{
		while(ms > 0)
		{
			long lStep = Math.min(ms, GameTimer.GetInstance().m_iFrameDelay);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(lStep));
			ms -= lStep;
			android.view.View view = activity.getWindow().getDecorView();
			if(m_Screen == null) m_Screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(m_Screen));
		}
	}

	void frames(int n)
	{
		for(int i = 0; i < n; i++) ms(GameTimer.GetInstance().m_iFrameDelay);
	}

	// Runs frames until the game is in the state, at most a minute of game time.
	void until(int iState)
	{
		for(int i = 0; i < 3000 && GameMain.m_iGameState != iState; i++) frames(1);
	}

	// A pointer event in device pixels; action is ACTION_DOWN, ACTION_MOVE or ACTION_UP.
	void send(int action, int id, float x, float y)
	{
		m_fX[id] = x;
		m_fY[id] = y;
		if(action == MotionEvent.ACTION_DOWN) m_bDown[id] = true;
		int iCount = 0, iIndex = 0;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for(int i = 0; i < 2; i++)
		{
			if(!m_bDown[i]) continue;
			if(i == id) iIndex = iCount;
			props[iCount] = new MotionEvent.PointerProperties();
			props[iCount].id = i;
			coords[iCount] = new MotionEvent.PointerCoords();
			coords[iCount].x = m_fX[i];
			coords[iCount].y = m_fY[i];
			iCount++;
		}
		if(action != MotionEvent.ACTION_MOVE && iCount > 1)
			action = (action == MotionEvent.ACTION_DOWN ? MotionEvent.ACTION_POINTER_DOWN : MotionEvent.ACTION_POINTER_UP)
				| (iIndex << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		long lNow = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(lNow, lNow, action, iCount, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		activity.onTouchEvent(event);
		event.recycle();
		if(action == MotionEvent.ACTION_UP || (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) m_bDown[id] = false;
	}

	// Logical 480x320 coordinates, as the game's rectangles are written.
	void down(int id, float x, float y)
	{
		send(MotionEvent.ACTION_DOWN, id, x / Define.GetInstance().GetWidth(), y / Define.GetInstance().GetHeight());
	}

	void move(int id, float x, float y)
	{
		send(MotionEvent.ACTION_MOVE, id, x / Define.GetInstance().GetWidth(), y / Define.GetInstance().GetHeight());
	}

	void up(int id)
	{
		send(MotionEvent.ACTION_UP, id, m_fX[id], m_fY[id]);
	}

	void tap(float x, float y)
	{
		down(0, x, y);
		frames(1);
		up(0);
		frames(1);
	}

	// The screen as last drawn, device pixels.
	Bitmap shot()
	{
		return m_Screen;
	}

	// From the start to the title with its six menu rows in place.
	void toMenu()
	{
		until(GameMain.STATE_TITLE);
		tap(240, 160);
		frames(150);
	}
}
