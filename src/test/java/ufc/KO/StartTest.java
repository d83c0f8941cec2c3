/*
 * Checks the start path and frame pacing under Robolectric with native graphics, so screenshots
 * hold real pixels: loading, logo and title states in order, the Korean locale switch, frame
 * counts at several rates, and scaling of raw touches to logical points.
 */
package ufc.KO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void startShowsLoadingThenLogoThenTitleMenu()
	{
		GameRun run = new GameRun();
		run.frames(1);
		// The loading screen is up, and drawn, before anything is loaded.
		assertEquals(GameMain.STATE_LOADING, GameMain.m_iGameState);
		Bitmap shot = run.shot();
		int iWhite = 0;
		// Any white pixel along row 230 between x 250 and 550 counts as drawn loading text.
		for(int x = 250; x < 550; x++) if(shot.getPixel(x, 230) == Color.WHITE) iWhite++;
		assertTrue("loading text", iWhite > 0);
		run.until(GameMain.STATE_LOGO);
		assertEquals(1, run.game().m_iLogoOrder);
		run.toMenu();
		assertEquals(GameMain.STATE_TITLE, GameMain.m_iGameState);
		assertEquals(1, run.game().m_iMenuOrder);
		assertEquals(240, run.game().m_fTitleX[5], 0);
		assertEquals(GameMain.STATE_OTHER, run.game().m_iSTATE);
	}

	@Test
	@Config(qualifiers = "+ko-rKR")
	public void koreanLocaleUsesKoreanRows()
	{
		new GameRun();
		assertEquals(GameMain.STATE_KOREA, GameMain.GetInstance().m_iSTATE);
	}

	@Test
	public void framesFollowTheFrameRate()
	{
		GameRun run = new GameRun();
		run.until(GameMain.STATE_LOGO);
		// At 50 fps a frame is 20 ms, so 400 ms gives 20 frames; 60 fps gives 25 and 25 fps gives
		// 10.
		int[][] rates = { { 50, 20 }, { 60, 25 }, { 25, 10 } }; // fps, frames in 400 ms
		for(int[] rate : rates)
		{
			GameTimer.GetInstance().InitFrame(rate[0]);
			// The first 100 ms lets the new rate take hold before counting starts.
			run.ms(100);
			int iAlpha = run.game().m_iLogoAlpha;
			run.ms(400);
			// The logo alpha grows by 3 each frame, so 20 frames should add 60; the tolerance of 3
			// allows one frame either way.
			assertEquals(rate[0] + " fps", rate[1] * 3, run.game().m_iLogoAlpha - iAlpha, 3);
		}
	}

	@Test
	public void touchesAreScaledToTheLogicalScreen()
	{
		GameRun run = new GameRun();
		// Device point (400, 240) becomes logical (240, 160), a scale of 0.6, and the up at (800,
		// 480) becomes x 480.
		run.send(MotionEvent.ACTION_DOWN, 0, 400, 240);
		assertEquals(240, GameValue.GetInstance().GetMouseX(0), 0.01);
		assertEquals(160, GameValue.GetInstance().GetMouseY(0), 0.01);
		assertTrue(GameValue.GetInstance().GetMouseButtonDown(0));
		run.send(MotionEvent.ACTION_UP, 0, 800, 480);
		assertEquals(480, GameValue.GetInstance().GetMouseX(0), 0.01);
		assertTrue(GameValue.GetInstance().GetMouseButtonUp(0));
	}
}
