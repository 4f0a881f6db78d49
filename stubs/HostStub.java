/*
 * HostStub: a small stand-in for the member and point host, which can't be had here. It is not
 * the host: it keeps its state in memory, starting empty, and answers each request of
 * Kyobo_Point32 in the layout of PacketLib, for TestMain and the tests.
 *
 * Start it after the build, on the port that C:/Kyobo_Point32.ini names:
 *   java -cp target/classes stubs/HostStub.java 19001
 * It listens on 127.0.0.1 only. Per connection: one framed request, one reply, close.
 *
 * Result codes: 0000 done, 1001 no such member (or sale), 1002 balance too low,
 * 1003 no earlier order to cancel, 9999 unknown transaction code.
 * KYBK_MemInfo_Inqry and KYBK_MemOffInfo_Inqry kinds: 1 member number, 2 ID, 3 phone, 4 e-mail.
 */
package zalvifen.kyobo;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class HostStub implements Runnable
{
	static final String OK = "0000", NO_MEMBER = "1001", LOW_BALANCE = "1002", NO_ORDER = "1003", UNKNOWN = "9999";

	// Merge_Mem_Info's 33 values: [0] member number, [1] ID, [2] name, [4] phone, [9] e-mail, [13] birth
	private static final Map<String, Integer> KIND_FIELD = Map.of("1", 0, "2", 1, "3", 4, "4", 9);

	private final ServerSocket server;
	private final Map<String, String[]> mMember = new HashMap<>();
	private final Map<String, Long> mBalance = new HashMap<>();		// Mileage|회원번호, Dpoint|회원번호
	private final Map<String, Long> mOrder = new HashMap<>();		// 거래코드|회원번호|주문번호 -> 금액
	private final Map<String, String> mSale = new HashMap<>();		// 거래일자|POS|영수증 -> 회원번호
	private final Map<String, long[]> mSell = new HashMap<>();		// 회원번호 -> 건수, 합계
	private final Map<String, List<String>> mRecp = new HashMap<>();	// 회원번호 -> 카드결제 내역

	private String sReq;
	private int iPos;

	public HostStub(int iPort) throws IOException
	{
		server = new ServerSocket(iPort, 50, InetAddress.getLoopbackAddress());
	}

	public int Get_Port()
	{
		return server.getLocalPort();
	}

	public static void main(String[] args) throws IOException
	{
		HostStub host = new HostStub(Integer.parseInt(args[0]));
		System.out.println("HostStub listening on 127.0.0.1:" + host.Get_Port());
		host.run();
	}

	public void run()
	{
		while(!server.isClosed()) {
			try (Socket sock = server.accept()) {
				DataInputStream in = new DataInputStream(sock.getInputStream());
				byte[] bReq = new byte[5];
				in.readFully(bReq);
				bReq = Arrays.copyOf(bReq, 5 + Integer.parseInt(new String(bReq, 1, 4, StandardCharsets.US_ASCII)));
				in.readFully(bReq, 5, bReq.length - 5);

				ByteBuffer buf = TcpLib.packet(Reply(TcpLib.packet(ByteBuffer.wrap(bReq))));
				sock.getOutputStream().write(buf.array(), 0, buf.limit());
			} catch (IOException | RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	// the next text value, trimmed
	private String T()
	{
		iPos += PacketLib.TXT_LEN;
		return UtilLib.DecodeKOR(sReq, iPos - PacketLib.TXT_LEN, PacketLib.TXT_LEN).trim();
	}

	// the next number value
	private long N()
	{
		iPos += PacketLib.NUM_LEN;
		return Long.parseLong(UtilLib.DecodeKOR(sReq, iPos - PacketLib.NUM_LEN, PacketLib.NUM_LEN));
	}

	private String Rep(String sRslt, String sBody)
	{
		return PacketLib.RepHead(sReq, sRslt) + sBody;
	}

	private String Record(String[] sMem)
	{
		return sMem == null ? Rep(NO_MEMBER, "") : Rep(OK, PacketLib.Body((Object[]) sMem));
	}

	private String[] Find(Predicate<String[]> pMatch)
	{
		return mMember.values().stream().filter(pMatch).findFirst().orElse(null);
	}

	// a blank value given matches anything
	private static boolean Same(String sGiven, String sStored)
	{
		return sGiven.isEmpty() || sGiven.equals(sStored);
	}

	String Reply(String sReq)
	{
		this.sReq = sReq;
		iPos = 94;
		String sTr = UtilLib.DecodeKOR(sReq, 10, 24).trim();
		String sKorai = UtilLib.DecodeKOR(sReq, 54, 40).trim();
		String[] sMem;

		switch(sTr) {
		case "Merge_Mem_Info":
			sMem = new String[33];
			for(int i = 0; i < sMem.length; i++) sMem[i] = T();
			mMember.put(sMem[0], sMem);
			return Rep(OK, "");
		case "Htrs_Mem_Info":
			return Record(mMember.get(T()));
		case "Htrs_Mem_Inqry":
		case "Inqry_Mem_Info": {
			T(); T();
			String sHp = T(), sMail = T(), sName = T(), sBirth = T();
			sMem = Find(m -> Same(sHp, m[4]) && (Same(sMail, m[9]) || sMail.equals(m[1]))
							&& Same(sName, m[2]) && Same(sBirth, m[13]));
			return sMem == null ? Rep(NO_MEMBER, "") : Rep(OK, PacketLib.Body(sMem[0], sMem[1]));
		}
		case "KYBK_MemInfo_Inqry":
		case "KYBK_MemOffInfo_Inqry": {
			Integer iFld = KIND_FIELD.get(T());
			String sVal = T();
			return Record(iFld == null ? null : Find(m -> m[iFld].equals(sVal)));
		}
		case "KYBK_MemOnInfo_Inqry":
			sMem = mMember.get(T());
			return Record(sMem != null && sMem[1].equals(T()) ? sMem : null);
		case "KYBK_MemInfo_Update":
			sMem = mMember.get(T());
			if(sMem == null) return Rep(NO_MEMBER, "");
			sMem[4] = T();
			sMem[9] = T();
			return Rep(OK, "");
		case "Leave_Mem_Info":
		case "Htrs_Mem_Rtn":
			return Rep(mMember.remove(T()) == null ? NO_MEMBER : OK, "");
		case "KYBK_Memno_Inqry": {
			String sMemno = mSale.get(T() + "|" + T() + "|" + T());
			return sMemno == null ? Rep(NO_MEMBER, "") : Rep(OK, PacketLib.Body(sMemno));
		}

		case "Inqry_Mileage":
		case "Inqry_Dpoint":
			return Rep(OK, PacketLib.Body(mBalance.getOrDefault(sTr.substring(6) + "|" + sKorai, 0L)));
		case "Save_Mileage":
		case "Use_Mileage":
		case "Can_Use_Mileage":
		case "Can_Save_Mileage":
			T(); T();
			return Point(sTr, "Mileage|" + sKorai, N(), T());
		case "Save_Dpoint":
		case "Can_Use_Dpoint":
			T(); T();		// 적립업무 발생일자 시작, 끝
		case "Use_Dpoint":
		case "Can_Save_Dpoint": {
			T(); T();
			long lAmt = N();
			T();
			String sJumun_Num = T(), sSale = T() + "|";
			T();
			sSale += T() + "|" + N();
			String sRep = Point(sTr, "Dpoint|" + sKorai, lAmt, sJumun_Num);
			if(UtilLib.DecodeKOR(sRep, 48, 4).equals(OK)) mSale.put(sSale, sKorai);
			return sRep;
		}

		case "Sell_Product": {
			T(); T(); T(); T();
			long[] lSell = mSell.computeIfAbsent(sKorai, k -> new long[2]);
			N();
			lSell[0]++;
			lSell[1] += N();
			return Rep(OK, "");
		}
		case "Order_Count": {
			long[] lSell = mSell.getOrDefault(sKorai, new long[2]);
			return Rep(OK, PacketLib.Body(lSell[0], lSell[1]));
		}
		case "Recp_Save":
			mRecp.computeIfAbsent(T(), k -> new ArrayList<>()).add(UtilLib.DecodeKOR(sReq, 94, 10000));
			return Rep(OK, "");
		case "Recp_Save_Inqry": {
			List<String> lRecp = mRecp.getOrDefault(T(), List.of());
			return Rep(OK, PacketLib.Body((long) lRecp.size()) + (lRecp.isEmpty() ? "" : lRecp.get(lRecp.size() - 1)));
		}
		default:
			return Rep(UNKNOWN, "");
		}
	}

	// Save_* adds, Use_* takes away up to the balance, Can_Use_* gives back and Can_Save_* takes
	// back the amount of the earlier Use_* or Save_* under the same order number.
	private String Point(String sTr, String sBal_Key, long lAmt, String sOrder_Num)
	{
		long lBal = mBalance.getOrDefault(sBal_Key, 0L);
		boolean bAdd = sTr.startsWith("Save_") || sTr.startsWith("Can_Use_");

		if(sTr.startsWith("Can_")) {
			Long lOrg = mOrder.remove(sTr.substring(4) + "|" + sBal_Key + "|" + sOrder_Num);
			if(lOrg == null) return Rep(NO_ORDER, "");
			lAmt = lOrg;
		} else {
			if(!bAdd && lAmt > lBal) return Rep(LOW_BALANCE, PacketLib.Body(lBal));
			mOrder.put(sTr + "|" + sBal_Key + "|" + sOrder_Num, lAmt);
		}
		lBal += bAdd ? lAmt : -lAmt;
		mBalance.put(sBal_Key, lBal);
		return Rep(OK, PacketLib.Body(lBal));
	}
}
