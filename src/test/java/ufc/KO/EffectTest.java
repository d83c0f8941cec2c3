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
		User user = run.game().m_pUser, enemy = run.game().m_pEnemy;
		EffectManager.GetInstance().Release();
		user.ClearFlag();
		enemy.ClearFlag();
		user.m_bHitTimeFlag = false;
		enemy.m_iLifeTime = 0;
		enemy.m_iDamageCount = 0;
		user.m_fX = 200;
		enemy.m_fX = 245;
		user.m_fY = enemy.m_fY = User.BADAK_Y;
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
