package zalvifen.kyobo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Debug and log lines on standard error. Levels run from 1 (trace) to 9 (errors).
 */
public class DbgLib
{
	// 9 shows only errors; DbgChg(5) also shows each request and reply.
	private int iDbg_Level = 9;

	public void setDbgLevel(int lvl)
	{
		iDbg_Level = lvl;
	}

	/**
	 * Written only when lvl is at or above the level set.
	 */
	public void DBG(int lvl, String sMsg)
	{
		if(lvl >= iDbg_Level) LOG(lvl, sMsg);
	}

	/**
	 * Always written.
	 */
	public void LOG(int lvl, String sMsg)
	{
		System.err.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " [" + lvl + "] " + sMsg);
	}
}
