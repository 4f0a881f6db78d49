/*
 * Sends one request to the first configured server that will take it and reads its reply, using
 * MS949 frames that carry a four-digit body length in bytes 1–4. Transaction_1 drives the path:
 * for each server index it calls Connect_Server, then fDataSend (through packet(String)), then
 * fDataRecv (through packet(ByteBuffer)), and finally close. The channel field is the shared
 * state: Connect_Server sets it, send and receive use it, and close nulls it, so a connect must
 * come before any send or receive. RepData_Check compares a request and its reply after the
 * exchange.
 */
package zalvifen.kyobo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;

public class TcpLib extends UtilLib {
	
	/**
	 * Holds the open connection, or null after close; Connect_Server closes any earlier channel
	 * first, so at most one connection is held.
	 */
	SocketChannel channel;

	private DbgLib 		nasdbg;
	private IniSetLib 	inisetLib;
	
	
	static final Charset MS949 = Charset.forName("MS949");

	public TcpLib(IniSetLib inisetLib	,	DbgLib 	nasdbg) {
		this.inisetLib 	= inisetLib;
		this.nasdbg 	= nasdbg;
	}

	/**
	 * Reads one EUC-KR line with a 500 ms read timeout; true if a line came, false at end of
	 * stream or on any IOException, the timeout included.
	 */
	private boolean Recv_ENQ() {
		
		BufferedReader input = null;
		
		int t_out = 500; // 500msec
		boolean ret_val;
		
		try {
			
			Socket socket = channel.socket();
			input = new BufferedReader(new InputStreamReader(socket.getInputStream(), "EUC-KR"));
			
			socket.setSoTimeout(t_out);
			
			String		sTmp_Data = input.readLine();
			
			if( sTmp_Data == null )	{
				nasdbg.DBG(9 ,"ERR: Recv_ENQ Return null");
				ret_val = false;
			}	else ret_val = true;

		} catch (IOException ioe) {
			nasdbg.DBG(9 ,"ERR: RECV ENQ TIMEOUT ");
			ret_val = false;
		}

		return	ret_val;
	}

	/**
	 * Returns true only when the blocking connect completes within the timeout; a connect error or
	 * timeout returns false.
	 */
	public boolean Connect_Server( String 	sSvr_Ip,	int 	iSvr_Port,	int 	iTimeOut) {

		if( channel != null  )	{
			close();
		}
		
		nasdbg.DBG(5,"START:"+sSvr_Ip);
		
		try {
			
			SocketAddress	socket_addr = new InetSocketAddress(sSvr_Ip, iSvr_Port);

			// iTimeOut is CONNECT_TIMEOUT in seconds
			channel = SocketChannel.open();
			channel.socket().connect(socket_addr, iTimeOut * 1000);

		} catch (IOException e) {
			e.printStackTrace();
			nasdbg.DBG(9 ,"FATAL_ERR: not Connected");
			return	false;
		}
		if( !channel.isConnected() ) {
			nasdbg.LOG(9,"FATAL_ERR: not Connected");
			nasdbg.DBG(9,"FATAL_ERR: not Connected");
			close();
			return false;
		}
		nasdbg.DBG(1,"END:");
		return true;
	}


	/**
	 * Tries the servers in index order and returns 0 at the first that connects; returns -1 when
	 * none connect or Get_Max_Svr is zero or less.
	 */
	private int fConnectServer() {

		nasdbg.DBG(1,"START:fConnectServer");
		
		for( int i = 0 ; i < inisetLib.Get_Max_Svr() ; i++ )	{
			
			if( Connect_Server(inisetLib.Get_Svr_Ip(i)	,
							   inisetLib.Get_Svr_Port(i),
							   inisetLib.Get_Connect_Timeout())==true )	{
				
				nasdbg.DBG(3,"OK: CONNECT IP (" + inisetLib.Get_Svr_Ip(i) + ") PORT (" + inisetLib.Get_Svr_Port(i) + ")") ;
				return	0;
			
			}	else	{
				nasdbg.DBG(9,"FAIL: IP ("+inisetLib.Get_Svr_Ip(i) + ") PORT ("+inisetLib.Get_Svr_Port(i)+")"+ " Index ("+i+")");
			}
		}
		
		
		nasdbg.DBG(1,"END: fConnectServer");
		return -1;
	}

	
	// Encodes in MS949 and writes the body length (total - 5) as 4 digits at offset 1
	public static ByteBuffer packet(String sndStr) {
	    ByteBuffer buf = MS949.encode(sndStr);
	    // The string must already hold five header bytes, whose bytes 1–4 are overwritten; for a
	    // 25-byte encoding the length is 20, written as "0020".
	    String length = String.format("%04d", buf.limit()-5);
	    buf.position(1);
	    buf.put(length.getBytes(), 0, 4);
	    // Rewinds so the write sends the frame from byte 0.
	    buf.position(0);
	    return buf;
	}
	/**
	 * Decodes position to limit as MS949, then re-encodes and decodes in the default charset, so
	 * characters it cannot encode come out replaced; returns null if decoding throws.
	 */
	public static String packet(ByteBuffer buf) {
        Charset       cs = Charset.defaultCharset();
        String rtn = null;
        // MS949 to the default charset
        try {
			rtn = new String(buf.array(), buf.position(), buf.limit(), MS949.name());
	        ByteBuffer rbuf = cs.encode(rtn);
	        rtn = new String(rbuf.array(), rbuf.position(), rbuf.limit(), cs.name());
		} catch (Exception e) {
			e.printStackTrace();
		}
        return rtn;
	}

	private int fDataSend(String	sSend_Data) {

		int ret_val = -1;

		nasdbg.DBG(1, "START: fDataSend");
		
		try {
			ByteBuffer buf = packet(sSend_Data);
			int size = channel.write(buf);

			nasdbg.DBG(3, "SEND (" + sSend_Data + ")" + size);
			// Any exception, including a null channel, gives -2 instead of 0.
			ret_val = 0;

		} catch (Exception ioe) {
			nasdbg.DBG(9, "ERR: SEND Msg (" + ioe + ")");
			ret_val = -2;
		}

		nasdbg.DBG(1, "END: fDataSend");
		return ret_val;
	}

	/**
	 * Returns the reply length in characters, or -3 on a timeout, an I/O error or a reply with no
	 * bytes.
	 */
	private int fDataRecv(StringBuffer	sRecv_Data) {

		nasdbg.DBG(1, "111END: fDataRecv");

		int ret_val;
		
		try {
			ByteBuffer buf = ByteBuffer.allocate(2000);

			// Reads until the 5 header bytes and the body length in bytes 2-5 have come, the buffer
			// is full or the stream ends. Each read waits at most RECV_TIMEOUT seconds, else
			// SocketTimeoutException.
			Socket socket = channel.socket();
			socket.setSoTimeout(inisetLib.Get_Recv_Timeout() * 1000);
			InputStream in = socket.getInputStream();
			int iTotal = buf.capacity();
			int iRead;
			// With a header of "X0020" iTotal becomes 25, so reading stops once 25 bytes have
			// come; a length over 1995 is capped at the 2000-byte buffer.
			while( buf.position() < iTotal && (iRead = in.read(buf.array(), buf.position(), iTotal - buf.position())) > 0 )	{
				buf.position(buf.position() + iRead);
				if( buf.position() >= 5 )	{
					String sLen = new String(buf.array(), 1, 4, MS949);
					// A length that is not four digits ends the read with what has come
					iTotal = sLen.matches("[0-9]{4}") ? Math.min(Integer.parseInt(sLen) + 5, buf.capacity()) : buf.position();
				}
			}

			// Sets the limit to the bytes read and the position to 0, as packet expects.
			buf.flip();

			// The stream ended before any byte: no reply, a failure
			String rcvStr = buf.limit() > 0 ? packet(buf) : null;
			
			if (rcvStr == null) {
				nasdbg.DBG(9, "ERR: RECV Return null");

				ret_val = -3;
			} else {
				nasdbg.DBG(1, "4END: ");

				// The caller's buffer is replaced only on success, so a failed receive leaves its
				// old content.
				sRecv_Data.delete(0,sRecv_Data.length());
				sRecv_Data.append(rcvStr);
				ret_val = sRecv_Data.length();

			}
		} catch (IOException ioe) {
			ioe.printStackTrace();

			nasdbg.DBG(9, "ERR: RECV TIMEOUT (" + inisetLib.Get_Recv_Timeout() + ")");
			ret_val = -3;
		}

		nasdbg.DBG(1, "5END: fDataRecv");

		return ret_val;
	}

	private void close() {

		try {
			channel.close();
		} catch (Exception ioe) {
			ioe.printStackTrace();
		} finally {
			channel = null;
		}
		return;
	}

	/**
	 * A failed connect or send moves on to the next server; the result is the last error code or
	 * the reply length.
	 */
	public int Transaction_1(String 	sSend_Data ,	StringBuffer	sRecv_Data ) {

		nasdbg.DBG(3, "START: Transaction");
        
		int ret_val = 0;
	
		for( int i = 0 ; i < inisetLib.Get_Max_Svr() ; i++ )	{
            
			long start = System.currentTimeMillis();
			
			if( Connect_Server(inisetLib.Get_Svr_Ip(i)	,
							   inisetLib.Get_Svr_Port(i),
							   inisetLib.Get_Connect_Timeout())==false)	{

				nasdbg.DBG(9, "FAIL: IP ("+inisetLib.Get_Svr_Ip(i) + ") PORT ("+inisetLib.Get_Svr_Port(i)+")"+ " Index ("+i+")");
				ret_val = -1;

			}	else	{
				
				nasdbg.DBG(3,"OK: CONNECT IP (" + inisetLib.Get_Svr_Ip(i) 
				        + ") PORT (" + inisetLib.Get_Svr_Port(i) + ")");

						ret_val = fDataSend(sSend_Data);

						if( ret_val < 0 )	{
							nasdbg.DBG(9,"ERR: fDataSend");
							ret_val = -2;
							
							continue;
						}	else	{
							nasdbg.DBG(3,"OK: fDataSend");
						
							ret_val = fDataRecv(sRecv_Data);

							if( ret_val < 0 )	{
								nasdbg.DBG(3,"ERR: fDataRecv");
								ret_val = -3;

								// A receive failing after 500 ms goes on to the next server, while
								// one failing after 3000 ms ends the loop.
								long	end = System.currentTimeMillis();								
	
								// Retry on the next server only if the failure came quickly
								if( (end - start) >= 2000L )	break;									
								nasdbg.LOG(9,"RETRY: Not Timeout retry");
							}	else	break;
						}
			}
		}

		// Releases the last connection; earlier ones were closed by the next Connect_Server call.
		close();

		if( ret_val < 0 )	{
			nasdbg.LOG(9, "ERR: Transaction Fail" + String.valueOf(ret_val));
			return ret_val;
		}

		nasdbg.DBG(3, "END: Transaction");

		// With no servers ret_val stays 0, so the length of sRecv_Data as passed in is returned.
		return	sRecv_Data.length();
	}

	/**
	 * Returns -3 only when the reply type read by DecodeKOR at 6, 4 is FREP and the 40-character
	 * fields at 54 differ between request and reply; otherwise 0.
	 */
	public int	RepData_Check(String 	sSendData	,	String	sRecvData	)	{
		
		int 	iSend_Data_Len = 0;
		int iRecv_Data_Len = 0;

		try	{
			iSend_Data_Len	= Integer.parseInt(DecodeKOR(sRecvData	,2	,4 )) + 5;
		}	catch		(Exception	e)	{
			e.printStackTrace();
			iSend_Data_Len = 0;
		}
		
		String	sPackType = DecodeKOR (	sRecvData	,6	 	,4	 );

		String	ReqKoraiNo	= DecodeKOR (	sSendData	,54	 	,40	 );
		String	RepKoriNo	= DecodeKOR (	sRecvData	,54	 	,40	 );

		if( sPackType.equals("FREP")) {
			if( !ReqKoraiNo.equals(RepKoriNo) ) {
				nasdbg.DBG(9,"ERR: korai_no different. req_pck.korai_no");
				nasdbg.DBG(9,"ReqKoraiNo("+ReqKoraiNo+")"+" RepKoriNo("+RepKoriNo+")");
				return -3;
			}
		}
		return	0;
	}
}
