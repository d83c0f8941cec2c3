package ufc.KO;

/**
 * 한 번만 읽는 것들을 읽고 로고부터 시작한다.
 */
public class Initialize {
	private static Initialize m_Instance = new Initialize();
	public static Initialize GetInstance()
	{
		return m_Instance;
	}

	void Init()
	{
		GameMain.GetInstance().Init();
		GameMain.GetInstance().InitGameMain();
		SoundManager.getInstance().InitSound();
		GameTimer.GetInstance().InitFrame(GameMain.GetInstance().m_iGameSpeed);

		// 엔딩이 로고를 다시 시작하는 것과 같게
		GameMain.GetInstance().SetGameState("STATE_LOGO");
		GameMain.GetInstance().m_iLogoOrder = 1;
		GameMain.GetInstance().m_iLogoAlpha = 0;
	}
}
