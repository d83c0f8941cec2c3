/*
 * Drives input checks two ways: whole-game runs through GameRun, where taps and held pointers pass
 * through the game's frames, and direct runs that write pointer state into the GameValue singleton
 * and call KeyCommand methods by hand. KeyCommand, GameValue and GameMain are shared singletons,
 * so the direct tests that read the pad set the pad type they need first.
 */
package ufc.KO;

import static org.junit.Assert.*;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Menu taps, the pad in fights (pad type A: directions left, buttons right), and the rules of
 * taps and commands.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyCommandTest
{
	/**
	 * Set by fight or by the test itself; hold needs it, touch does not.
	 */
	GameRun g;
	KeyCommand kc = KeyCommand.GetInstance();

	// Puts pointer id down at a logical point, or slides it there, and runs two frames.
	void hold(int id, float x, float y)
	{
		// A pointer already down is moved rather than pressed again, so consecutive calls for one
		// id read as one continuous slide, which the motion commands need.
		if(g.m_bDown[id]) g.move(id, x, y);
		else g.down(id, x, y);
		// Two frames pass so the game sees each point before the next one.
		g.frames(2);
	}

	// Ryu against the AI (VS) or a still opponent (practice), until play starts.
	void fight(boolean bPractice)
	{
		g = new GameRun();
		g.toMenu();
		g.tap(240, bPractice ? 237 : 118);
		g.tap(197, 136);
		g.tap(250, 307);
		if(!bPractice) g.tap(240, 160);
		// Frames run until the game world is up with view 3, capped at 1000 so a run that never
		// gets there fails in the asserts instead of hanging.
		for(int i = 0; i < 1000 && (GameMain.m_iGameState != GameMain.STATE_GAMEWORLD || g.game().m_iGameView != 3); i++) g.frames(1);
	}

	// Pointer 0 at a logical point, straight into GameValue, then one InputCommand. Pointer 1 is up.
	void touch(float x, float y, boolean bDown)
	{
		// Pointer 1 is released first so only pointer 0 can count as a press.
		GameValue.GetInstance().SetMouseButtonDown(1, false);
		GameValue.GetInstance().SetMouseX(0, x);
		GameValue.GetInstance().SetMouseY(0, y);
		GameValue.GetInstance().SetMouseButtonDown(0, bDown);
		// No frames run, so the command history changes only through these calls and the clock.
		kc.InputCommand();
	}

	@Test
	public void menuTapOpensTheRow()
	{
		g = new GameRun();
		g.toMenu();
		// The row at y 198 sets menu order 2; the 150 frames pass before the row at y 237 can set
		// pad type B.
		g.tap(240, 198);
		assertEquals(2, g.game().m_iMenuOrder);
		g.frames(150);
		g.tap(240, 237);
		assertEquals(1, g.game().m_iPadType);
	}

	@Test
	public void downForwardAThrowsTheProjectile()
	{
		fight(true);
		User u = g.game().m_pUser;
		// Pointer 0 stays down while sliding through three left-side points, then pointer 1
		// presses on the right, so motion and button arrive together as one command.
		hold(0, 70, 296);
		hold(0, 114, 296);
		hold(0, 114, 252);
		hold(1, 398, 292);
		assertEquals(User._ANI_SKILL1, u.m_iAniNumber);
		// The projectile flag is polled for up to 100 frames, since it may come on after the skill
		// animation starts.
		for(int i = 0; i < 100 && !u.m_bJangLife; i++) g.frames(1);
		assertTrue(u.m_bJangLife);
	}

	@Test
	public void holdingBackWhileTheAIAttacksGuards()
	{
		fight(false);
		hold(0, 26, 252);
		for(int i = 0; i < 1500 && !g.game().m_pUser.m_bGuardFlag; i++) g.frames(1);
		assertTrue(g.game().m_pUser.m_bGuardFlag);
	}

	@Test
	public void commandsFollowTheFacing()
	{
		fight(true);
		User u = g.game().m_pUser;
		// Facing right, this motion with the button at x 450 gives SKILL3.
		hold(0, 70, 296);
		hold(0, 26, 252);
		hold(1, 450, 292);
		assertEquals(User._ANI_SKILL3, u.m_iAniNumber);
		g.up(1);
		g.up(0);
		for(int i = 0; i < 200 && u.m_bAttackFlag; i++) g.frames(1);
		// Moving the player to x 460 is enough to turn him within 5 frames.
		u.m_fX = 460;
		g.frames(5);
		assertEquals(User._Dir_Left, u.GetDir());
		// The same screen motion now reads mirrored; with the button at x 398 it gives SKILL1, as
		// in the projectile test.
		hold(0, 70, 296);
		hold(0, 26, 252);
		hold(1, 398, 292);
		assertEquals(User._ANI_SKILL1, u.m_iAniNumber);
	}

	@Test
	public void theQuitStripReturnsToTheTitle()
	{
		fight(true);
		g.tap(257, 97);		// just below the strip
		assertEquals(GameMain.STATE_GAMEWORLD, GameMain.m_iGameState);
		assertEquals(1, g.game().m_iMenuOrder);
		g.tap(257, 78);
		assertEquals(GameMain.STATE_TITLE, GameMain.m_iGameState);
		assertEquals(0, g.game().m_iMenuOrder);
	}

	@Test
	public void aTapIsUsedOnce()
	{
		GameValue.GetInstance().SetMouseX(1, 100);
		GameValue.GetInstance().SetMouseY(1, 100);
		GameValue.GetInstance().SetMouseButtonUp(1, true);
		GameValue.GetInstance().SetMouseButtonDown(1, true);
		// While pointer 1 is still down the tap does not count, even inside the box 90..110 around
		// (100, 100).
		assertFalse(kc.mouse_button(90, 90, 110, 110));
		GameValue.GetInstance().SetMouseButtonDown(1, false);
		// A miss elsewhere does not use up the tap: the next check on the right box returns true,
		// and the one after it false, because that hit consumed it.
		assertFalse(kc.mouse_button(0, 0, 50, 50));
		assertTrue(kc.mouse_button(90, 90, 110, 110));
		assertFalse(kc.mouse_button(90, 90, 110, 110));
	}

	@Test
	public void aCommandTimesOut()
	{
		GameMain.GetInstance().m_iPadType = 0;
		touch(70, 296, true);
		// The 2000 ms gap makes the first press too old to join the motion made by the next two
		// touches.
		SystemClock.sleep(2000);
		touch(70, 296, true);
		touch(114, 252, true);
		SystemClock.sleep(400);
		// 400 ms after the last touch the motion still reads as the skill; 200 ms later, 600 in
		// all, it has expired.
		assertEquals(kc.GetCommand("_COMMAND_RIGHT_SKILL1"), kc._CommandCheck());
		SystemClock.sleep(200);
		assertEquals(kc.GetCommand("_COMMAND_NONE"), kc._CommandCheck());
		// Press, release and press again at one point with no wait reads as a dash.
		touch(114, 252, true);
		touch(114, 252, false);
		touch(114, 252, true);
		assertEquals(kc.GetCommand("_COMMAND_RIGHT_DASH"), kc._CommandCheck());
	}

	@Test
	public void padTypeBSwapsThePlaces()
	{
		GameMain.GetInstance().m_iPadType = 1;
		// In type B a press at x 398 is no longer A, x 30 on the left is, and (366, 252) on the
		// right reads as LTKey.
		touch(398, 292, true);
		assertFalse(kc.AKey());
		touch(30, 292, true);
		assertTrue(kc.AKey());
		touch(366, 252, true);
		assertTrue(kc.LTKey());
		// GameMain is shared with later tests, so pad type A is restored.
		GameMain.GetInstance().m_iPadType = 0;
	}
}
