package ufc.KO;

/**
 * 아케이드/서바이벌 모드의 적 관리. 두 모드는 제공되지 않으므로 적의 수만 세고 새 동작은 넣지 않았다.
 * Release는 VS 대전마다 InitGame이 부른다.
 */
public class EnemyManager {
	private static EnemyManager m_Instance = new EnemyManager();
	public static EnemyManager GetInstance()
	{
		return m_Instance;
	}

	int m_iEnemyCount;

	void Release()
	{
		m_iEnemyCount = 0;
	}

	boolean IsEnemy()
	{
		return m_iEnemyCount > 0;
	}

	void AddEnemy(int iType, int x, int y, boolean bDir, int iHP, int iLevel)
	{
		m_iEnemyCount++;
	}

	boolean CheckEnemy(int x1, int y1, int x2, int y2, int iAttack, int iPower)
	{
		return false;
	}

	void CreateEnemy() {}
	void ProcEnemy() {}
	void DrawEnemy() {}
	void CheckBackGroundScroll() {}
	void SetDamage2() {}
	void SetDamageFlag() {}
}
