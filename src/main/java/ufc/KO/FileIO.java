/*
 * Reads a raw resource as UTF-8 text and parses it into a table of lines, space-separated cells
 * and comma-separated integers, as used for the animation and collision data.
 */
package ufc.KO;

import java.io.IOException;
import java.io.InputStream;

/**
 * raw 리소스를 문자열로 읽는다.
 */
public class FileIO {
	private static FileIO m_Instance = new FileIO();
	public static FileIO GetInstance()
	{
		return m_Instance;
	}

	String GetRawString(int iRawIndex)
	{
		try
		{
			InputStream is = GameView.mContext.getResources().openRawResource(iRawIndex);
			String szText = new String(is.readAllBytes(), "UTF-8");
			is.close();
			return szText.trim();
		}
		catch(IOException e)
		{
			// A read failure gives an empty string instead of an exception.
			return "";
		}
	}

	// 한 줄이 한 묶음, 빈칸으로 나뉜 칸마다 쉼표로 나뉜 숫자 iWidth 개 (모자라면 뒤는 0)
	int[][][] GetRawTable(int iRawIndex, int iWidth)
	{
		String[] szLine = GetRawString(iRawIndex).split("\n");
		int[][][] iTable = new int[szLine.length][][];
		for (int i = 0; i < szLine.length; i++)
		{
			// trim also drops the carriage return that CRLF line endings leave.
			String[] szFrame = szLine[i].trim().split(" ");
			iTable[i] = new int[szFrame.length][iWidth];
			for (int j = 0; j < szFrame.length; j++)
			{
				// More numbers in a cell than iWidth throw ArrayIndexOutOfBoundsException, and an
				// empty cell from doubled spaces makes parseInt throw.
				String[] szNum = szFrame[j].split(",");
				for (int k = 0; k < szNum.length; k++)
					iTable[i][j][k] = Integer.parseInt(szNum[k]);
			}
		}
		return iTable;
	}
}
