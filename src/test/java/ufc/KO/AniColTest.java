package ufc.KO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules of AniMgr and col, on the data of character 0.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AniColTest {
	@Test
	public void aniEndsHoldsLoopsAndRestarts()
	{
		new GameRun();
		AniMgr ani = new AniMgr();
		ani.AniLoad(R.raw.ryu_ani);
		// The punch has frames of 3, 6 and 4 ticks; Ani_cnt is 0 once per frame, on its first tick.
		ani._Init();
		String szFirst = "";
		int i;
		for(i = 1; !ani._end_motion(User._ANI_PUNCH); i++)
			if(ani.Ani_cnt == 0) szFirst += ani.GetNow_Motion() + "@" + i + " ";
		assertEquals("0@1 1@4 2@10 ", szFirst);
		assertEquals(14, i);
		// Once ended it stays on the last frame.
		assertTrue(ani._end_motion(User._ANI_PUNCH));
		assertEquals(2, ani.GetNow_Motion());
		assertTrue(ani.Ani_cnt > 0);
		// Another number restarts at frame 0; the walk (two frames of 8 ticks) loops.
		ani._Ani(User._ANI_WALK);
		assertEquals(0, ani.GetNow_Motion());
		assertEquals(0, ani.Ani_cnt);
		for(i = 2; i <= 9; i++) ani._Ani(User._ANI_WALK);
		assertEquals(1, ani.GetNow_Motion());
		for(; i <= 18; i++) ani._Ani(User._ANI_WALK);
		assertEquals(0, ani.GetNow_Motion());
		assertEquals(0, ani.Ani_cnt);
	}

	@Test
	public void attackBoxesClearRestoreAndMirror()
	{
		GameRun run = new GameRun();
		run.until(GameMain.STATE_TITLE);
		col c = new col();
		c.ColLoad(R.raw.ryu_col);
		assertEquals(0, c.GetATT(User._ANI_PUNCH, 0));
		assertEquals(1, c.GetATT(User._ANI_PUNCH, 1));
		assertEquals(0, c.GetATT(User._ANI_PUNCH, 9));
		c.SetATTClear(User._ANI_PUNCH, 1);
		assertEquals(0, c.GetATT(User._ANI_PUNCH, 1));
		c.Restore();
		assertEquals(1, c.GetATT(User._ANI_PUNCH, 1));

		// The punch reaches an enemy 45 px in front, either way it faces, and not one behind.
		// Fresh fighters in the game's slots: nothing the title demo left, such as a projectile
		// still in flight, takes part.
		User u = run.game().m_pUser = new User(), e = run.game().m_pEnemy = new User();
		u.InitUser(User._PLAYERTYPE_USER, User._CHARACTER_RYU);
		e.InitUser(User._PLAYERTYPE_ENEMY, User._CHARACTER_RYU);
		for(int iDir = User._Dir_Right; iDir <= User._Dir_Left; iDir++)
		{
			for(int iSide = -1; iSide <= 1; iSide += 2)
			{
				u.ClearFlag();
				e.ClearFlag();
				u.m_fX = 240;
				e.m_fX = 240 + iSide * 45;
				u.SetDir(iDir);
				u.m_iAniNumber = User._ANI_PUNCH;
				u.SetAttack(User._ATTACK_PUNCH);
				for(int t = 0; t < 4; t++) u.ProcAttack();
				u.CheckEnemyCrash();
				assertEquals(iDir + " " + iSide, (iDir == User._Dir_Right) == (iSide > 0), e.m_bDamageFlag);
			}
		}
		// The enemy's side, facing left: it hits the user on its left.
		u.ClearFlag();
		e.ClearFlag();
		e.SetDir(User._Dir_Left);
		e.m_iAniNumber = User._ANI_PUNCH;
		e.SetAttack(User._ATTACK_PUNCH);
		for(int t = 0; t < 4; t++) e.ProcAttack();
		u.m_fX = e.m_fX - 45;
		e.CheckUserCrash();
		assertTrue(u.m_bDamageFlag);
	}
}
