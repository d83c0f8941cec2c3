package ufc.KO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectTest {
	@Test
	public void aHitAddsSparksThatFadeAway()
	{
		GameRun run = new GameRun();
		run.until(GameMain.STATE_TITLE);
		// Fresh fighters in the game's slots: nothing the title demo left, such as a projectile
		// still in flight, takes part.
		User user = run.game().m_pUser = new User(), enemy = run.game().m_pEnemy = new User();
		user.InitUser(User._PLAYERTYPE_USER, User._CHARACTER_RYU);
		enemy.InitUser(User._PLAYERTYPE_ENEMY, User._CHARACTER_RYU);
		EffectManager.GetInstance().Release();
		user.m_fX = 200;
		enemy.m_fX = 245;
		user.SetDir(User._Dir_Right);
		user.m_iAniNumber = User._ANI_PUNCH;
		user.SetAttack(User._ATTACK_PUNCH);
		for(int i = 0; i < 60 && EffectManager.GetInstance()._EffectList.isEmpty(); i++)
		{
			user.ProcUser();
			user.CheckEnemyCrash();
		}
		// one hit spark and five small sparks at the enemy
		assertEquals(6, EffectManager.GetInstance()._EffectList.size());
		assertTrue(enemy.m_bDamageFlag);
		for(int i = 0; i < 15; i++) EffectManager.GetInstance().ProcEffect();
		assertEquals(0, EffectManager.GetInstance()._EffectList.size());
	}
}
