package zalvifen.kyobo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The settings file, plain KEY=value lines:
 * SVR_IP1, SVR_PORT1, SVR_IP2, SVR_PORT2, ... the servers in the order they are tried;
 * CONNECT_TIMEOUT and RECV_TIMEOUT in seconds.
 */
public class IniSetLib
{
	private String sDir_Path;
	private String sFile_Name;
	private DbgLib nasdbg;

	private List<String>	lSvr_Ip = new ArrayList<>();
	private List<Integer>	lSvr_Port = new ArrayList<>();
	private int iConnect_Timeout;
	private int iRecv_Timeout;

	public IniSetLib(String sDir_Path, String sFile_Name, DbgLib nasdbg)
	{
		this.sDir_Path	= sDir_Path;
		this.sFile_Name	= sFile_Name;
		this.nasdbg		= nasdbg;
	}

	/**
	 * Reads the file: 0 when it names at least one server, -1 when it cannot be read, -2 when it
	 * names no server.
	 */
	public int Init_Iniset()
	{
		File fIni = new File(sDir_Path, sFile_Name);
		Properties prop = new Properties();

		try (InputStream in = new FileInputStream(fIni)) {
			prop.load(in);
			// 서버는 1번부터 빈 번호 전까지
			for(int i = 1; prop.getProperty("SVR_IP" + i) != null; i++) {
				lSvr_Ip.add(prop.getProperty("SVR_IP" + i).trim());
				lSvr_Port.add(Integer.parseInt(prop.getProperty("SVR_PORT" + i).trim()));
			}
			iConnect_Timeout	= Integer.parseInt(prop.getProperty("CONNECT_TIMEOUT", "0").trim());
			iRecv_Timeout		= Integer.parseInt(prop.getProperty("RECV_TIMEOUT", "0").trim());
		} catch (Exception e) {
			nasdbg.LOG(9, "ERR: Init_Iniset (" + fIni + ") " + e);
			return -1;
		}

		if(lSvr_Ip.isEmpty()) {
			nasdbg.LOG(9, "ERR: Init_Iniset no SVR_IP1 in (" + fIni + ")");
			return -2;
		}
		return 0;
	}

	public int Get_Max_Svr()
	{
		return lSvr_Ip.size();
	}

	public String Get_Svr_Ip(int i)
	{
		return lSvr_Ip.get(i);
	}

	public int Get_Svr_Port(int i)
	{
		return lSvr_Port.get(i);
	}

	public int Get_Connect_Timeout()
	{
		return iConnect_Timeout;
	}

	public int Get_Recv_Timeout()
	{
		return iRecv_Timeout;
	}
}
