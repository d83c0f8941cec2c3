/*
 * Plays the game through GameRun with the real animation and collision data: one test watches the
 * title demo until both fighters have moved, attacked, been hit and fallen, and the other starts a
 * VS round and wins it by placing the player in punching range.
 */
package ufc.KO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The fighters through the real animation and collision data: the title demo and a VS round.
 */
@RunWith(RobolectricTestRunner.class)
public class FightTest {
	@Test
	public void titleDemoFightersWalkAttackAndFall()
	{
		GameRun run = new GameRun();
		run.until(GameMain.STATE_TITLE);
		User u = run.game().m_pUser, e = run.game().m_pEnemy;
		boolean bAttack = false, bHit = false, bFall = false, bUserMoved = false, bEnemyMoved = false;
		// Stops once every flag has been seen or after 6000 frames; x 50 and 430 are checked as
		// the fighters' start positions.
		for(int i = 0; i < 6000 && !(bAttack && bHit && bFall && bUserMoved && bEnemyMoved); i++)
		{
			run.frames(1);
			bUserMoved |= u.m_fX != 50;
			bEnemyMoved |= e.m_fX != 430;
			bAttack |= u.m_bAttackFlag || e.m_bAttackFlag;
			bHit |= u.m_bDamageFlag || e.m_bDamageFlag;
			bFall |= u.m_cDamageType >= User._DAMAGE_TYPE_1 || e.m_cDamageType >= User._DAMAGE_TYPE_1;
		}
		assertTrue("both moved", bUserMoved && bEnemyMoved);
		assertTrue(bAttack);
		assertTrue(bHit);
		assertTrue(bFall);
	}

	@Test
	public void vsRoundIsWonByThePlayersPunches()
	{
		GameRun run = new GameRun();
		GameMain game = run.game();
		run.toMenu();
		run.tap(240, 118);		// VS MODE
		run.tap(287, 262);		// character 8
		run.tap(250, 308);		// start
		assertEquals(GameMain.STATE_GAMESTART, GameMain.m_iGameState);
		int i;
		// The wheel turns as it is drawn (PutStart), every frame.
		for(i = 0; i < 300 && game.m_bRotate; i++) run.frames(1);
		assertFalse("the wheel stops", game.m_bRotate);
		run.tap(240, 160);
		assertEquals(GameMain.STATE_GAMEWORLD, GameMain.m_iGameState);
		// Waits for view 3, which the loop below takes as the phase where fighting is on.
		for(i = 0; i < 600 && game.m_iGameView != 3; i++) run.frames(1);

		game.m_iDifficult = GameMain._DIFFICULT_EASY;
		User u = game.m_pUser, e = game.m_pEnemy;
		for(i = 0; i < 6000 && game.m_iPlayerWin == 0; i++)
		{
			// Stand in front of the enemy, face it and punch.
			if(!u.m_bMoveFlag && !u.m_bAttackFlag && !u.m_bDamageFlag && game.m_iGameView == 3)
			{
				// 45 px is the punch's reach checked in AniColTest; an enemy under x 100 is
				// approached from its right, e.g. enemy at 80 puts the player at 125 facing left.
				u.m_fX = e.m_fX < 100 ? e.m_fX + 45 : e.m_fX - 45;
				u.SetDir(u.m_fX < e.m_fX ? User._Dir_Right : User._Dir_Left);
				u.m_iAniNumber = User._ANI_PUNCH;
				u.SetAttack(User._ATTACK_PUNCH);
			}
			run.frames(1);
		}
		// The round ends with the enemy's HP at exactly 0, the player credited with one win and
		// the view moved on to 4.
		assertEquals(0, game.m_fEnemyHP, 0);
		assertEquals(1, game.m_iPlayerWin);
		assertEquals(4, game.m_iGameView);
	}
}
