/*
 * Checks options as a user meets them: menu taps change settings, SaveGame stores them in the
 * preferences named option, and a fresh GameRun loads them at start; it also covers pausing in the
 * background and the exit dialog's no button.
 */
package ufc.KO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionTest {
	@Test
	public void savedOptionsAreLoadedAtTheNextStart()
	{
		GameRun run = new GameRun();
		run.toMenu();
		run.tap(240, 198); // OPTION
		run.frames(150);
		run.tap(240, 78);  // difficulty: normal -> hard
		run.tap(240, 118); // speed: turbo
		run.tap(240, 158); // BGM off, the title music stops at once
		assertNull(MusicPlayer.getInstance().mp);
		run.tap(240, 158); // BGM on, the same title music plays again
		assertTrue(MusicPlayer.getInstance().mp.isPlaying());
		run.tap(240, 158);
		run.tap(240, 237); // pad type B
		run.game().SaveGame();
		// Every saved field is overwritten with another value, so the checks after the restart
		// pass only if the start reads them back from storage.
		run.game().m_iDifficult = GameMain._DIFFICULT_EASY;
		run.game().m_iGameSpeed = 50;
		MusicPlayer.getInstance().g_iBGM = 1;
		run.game().m_iPadType = 0;
		new GameRun().until(GameMain.STATE_LOGO);
		assertEquals(GameMain._DIFFICULT_HARD, run.game().m_iDifficult);
		assertEquals(60, run.game().m_iGameSpeed);
		// A frame delay of 16 goes with speed 60, matching 1000 / 60 rounded down.
		assertEquals(16, GameTimer.GetInstance().m_iFrameDelay);
		// Three taps on the BGM row left it off, so 0 is stored; the sound flag was never changed
		// and stays 1.
		assertEquals(0, MusicPlayer.getInstance().g_iBGM);
		assertEquals(1, SoundManager.getInstance().g_iSOUNDFLAG);
		assertEquals(1, run.game().m_iPadType);
	}

	@Test
	public void nothingStoredKeepsTheDefaults()
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("option", Context.MODE_PRIVATE).edit().clear().commit();
		// Pad type B is set first so that reading 0 after the start shows the default was applied
		// rather than the old value surviving.
		GameMain.GetInstance().m_iPadType = 1;
		new GameRun().until(GameMain.STATE_LOGO);
		assertEquals(GameMain._DIFFICULT_NORMAL, GameMain.GetInstance().m_iDifficult);
		assertEquals(50, GameMain.GetInstance().m_iGameSpeed);
		assertEquals(0, GameMain.GetInstance().m_iPadType);
	}

	@Test
	public void backgroundPausesAndATapResumes()
	{
		GameRun run = new GameRun();
		run.toMenu();
		run.tap(240, 10); // a tap no row takes, left over
		run.controller.pause().stop();
		run.controller.restart().resume();
		run.frames(10);
		// The leftover tap from before the background must not end the pause: after 10 frames the
		// game is still paused.
		assertTrue(run.game().m_bPause);
		// A tap at a corner no row covers is enough to end the pause.
		run.tap(10, 10);
		assertFalse(run.game().m_bPause);
		run.tap(240, 198); // the menu takes taps again
		assertEquals(2, run.game().m_iMenuOrder);
	}

	@Test
	public void exitDialogNoKeepsPlaying()
	{
		GameRun run = new GameRun();
		run.until(GameMain.STATE_TITLE);
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		run.frames(1);
		assertFalse(dialog.isShowing());
		// After the no button the game keeps taking taps; a tap at y 160 leaves the menu at order
		// 1.
		run.tap(240, 160);
		assertEquals(1, run.game().m_iMenuOrder);
	}
}
