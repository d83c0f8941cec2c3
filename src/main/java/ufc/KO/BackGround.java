package ufc.KO;

/**
 * 스테이지 정보. VS 모드에서는 m_iStage가 상대 순번(1~9)이다. 나머지 멤버는 제공되지 않는 아케이드와
 * 서바이벌 모드만 부르므로, 이름대로 값만 두고 새 동작은 넣지 않았다.
 */
public class BackGround {
	private static BackGround m_Instance = new BackGround();
	public static BackGround GetInstance()
	{
		return m_Instance;
	}

	int m_iStage;
	int m_iStageCount;
	int m_iContinueStage;
	boolean m_bFaceView;
	int m_iEnemyHP;
	int m_iEnemyHPMAX = 1;

	void SetStage(int iStage)
	{
		m_iStage = iStage;
		m_iStageCount = 0;
	}

	void SetEnemy() {}
	void ProcBackGround() {}
	void PutBackGround() {}
}
