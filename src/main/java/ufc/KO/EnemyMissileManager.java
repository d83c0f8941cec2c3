package ufc.KO;

/**
 * 아케이드 모드의 적 미사일. 아케이드 모드는 제공되지 않으므로 빈 몸체만 둔다.
 */
public class EnemyMissileManager {
	private static EnemyMissileManager m_Instance = new EnemyMissileManager();
	public static EnemyMissileManager GetInstance()
	{
		return m_Instance;
	}

	void ProcEnemyMissile() {}
	void DrawEnemyMissile() {}
}
