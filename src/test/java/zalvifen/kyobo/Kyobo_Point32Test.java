package zalvifen.kyobo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The calls of Kyobo_Point32 against the host stand-in, started in-process on a free port.
 * Each reply is read by its 1-based byte positions: 48 the result code, 94 on the values.
 */
class Kyobo_Point32Test
{
	@TempDir
	static Path dir;
	static Kyobo_Point32 kyobo;
	static int iHost_Port;
	StringBuffer sb = new StringBuffer();

	@BeforeAll
	static void Start() throws IOException
	{
		HostStub host = new HostStub(0);
		Thread t = new Thread(host);
		t.setDaemon(true);
		t.start();
		iHost_Port = host.Get_Port();
		Files.writeString(dir.resolve("Kyobo_Point32.ini"), "SVR_IP1=127.0.0.1\nSVR_PORT1=" + iHost_Port + "\n");
		kyobo = new Kyobo_Point32(dir.toString());
	}

	static String Rslt(StringBuffer sb)
	{
		return UtilLib.DecodeKOR(sb.toString(), 48, 4);
	}

	// the i-th text value of a reply
	static String Txt(StringBuffer sb, int i)
	{
		return UtilLib.DecodeKOR(sb.toString(), 94 + PacketLib.TXT_LEN * i, PacketLib.TXT_LEN).trim();
	}

	// the i-th number of a reply that holds only numbers
	static long Num(StringBuffer sb, int i)
	{
		return Long.parseLong(UtilLib.DecodeKOR(sb.toString(), 94 + PacketLib.NUM_LEN * i, PacketLib.NUM_LEN));
	}

	void Merge(String sNum, String sId, String sName, String sHp, String sMail)
	{
		kyobo.Merge_Mem_Info(sNum, sId, sName, "Ename", sHp, "Y", "1", "1", "Y", sMail, "N", "", "S", "19900101",
				"H", "100", "110", "서울시 종로구", "1-1", "", "", "집", "0200000000", sHp, "", "", "", "", "", "",
				"", "", "", sb);
	}

	@Test
	void Merge_then_Info_and_Inqry_find_the_member()
	{
		// 똠 has no code in IBM949, which "949" named: the name came back as "?"
		Merge("M1", "user1", "김똠이", "01011112222", "u1@mail.example");
		assertEquals("0000", Rslt(sb));

		kyobo.Htrs_Mem_Info("M1", sb);
		assertEquals("0000", Rslt(sb));
		assertEquals("김똠이", Txt(sb, 2));
		assertEquals("Ename", Txt(sb, 3));
		assertEquals("서울시 종로구", Txt(sb, 17));

		kyobo.Htrs_Mem_Inqry("1", "", "01011112222", "u1@mail.example", "", "", "", sb);
		assertEquals("M1", Txt(sb, 0));
		assertEquals("user1", Txt(sb, 1));
		kyobo.Inqry_Mem_Info("1", "", "", "user1", "김똠이", "19900101", "", sb);
		assertEquals("M1", Txt(sb, 0));
		kyobo.Inqry_Mem_Info("1", "", "", "user1", "이름", "", "", sb);
		assertEquals("1001", Rslt(sb));
	}

	@Test
	void KYBK_calls_find_and_update_the_member()
	{
		Merge("M2", "user2", "박", "01022223333", "u2@mail.example");

		kyobo.KYBK_MemInfo_Inqry("3", "01022223333", sb);
		assertEquals("M2", Txt(sb, 0));
		kyobo.KYBK_MemOffInfo_Inqry("2", "user2", sb);
		assertEquals("M2", Txt(sb, 0));
		kyobo.KYBK_MemInfo_Inqry("9", "M2", sb);
		assertEquals("1001", Rslt(sb));

		kyobo.KYBK_MemInfo_Update("M2", "01099998888", "new@mail.example", sb);
		assertEquals("0000", Rslt(sb));
		kyobo.KYBK_MemOnInfo_Inqry("M2", "user2", sb);
		assertEquals("01099998888", Txt(sb, 4));
		assertEquals("new@mail.example", Txt(sb, 9));
		kyobo.KYBK_MemOnInfo_Inqry("M2", "user1", sb);
		assertEquals("1001", Rslt(sb));
	}

	@Test
	void Leave_and_Rtn_remove_the_member()
	{
		Merge("M3", "user3", "최", "01033334444", "u3@mail.example");
		Merge("M4", "user4", "정", "01044445555", "u4@mail.example");

		kyobo.Leave_Mem_Info("M3", sb);
		assertEquals("0000", Rslt(sb));
		kyobo.Htrs_Mem_Rtn("M4", "H4", sb);
		assertEquals("0000", Rslt(sb));
		kyobo.Htrs_Mem_Info("M3", sb);
		assertEquals("1001", Rslt(sb));
		kyobo.Htrs_Mem_Info("M4", sb);
		assertEquals("1001", Rslt(sb));
		kyobo.Leave_Mem_Info("M3", sb);
		assertEquals("1001", Rslt(sb));
	}

	@Test
	void Mileage_saves_uses_and_cancels_by_order_number()
	{
		kyobo.Save_Mileage("P1", "520", 1000, "O1", "12", "unite", sb);
		assertEquals(1000, Num(sb, 0));
		kyobo.Use_Mileage("P1", "520", 300, "O2", "12", "unite", sb);
		assertEquals(700, Num(sb, 0));
		kyobo.Use_Mileage("P1", "520", 701, "O3", "12", "unite", sb);
		assertEquals("1002", Rslt(sb));
		kyobo.Inqry_Mileage("P1", sb);
		assertEquals(700, Num(sb, 0));

		kyobo.Can_Use_Mileage("P1", "521", 0, "O2", "11", "unite", sb);
		assertEquals(1000, Num(sb, 0));
		kyobo.Can_Use_Mileage("P1", "521", 0, "O2", "11", "unite", sb);
		assertEquals("1003", Rslt(sb));
		kyobo.Can_Save_Mileage("P1", "520", 0, "O1", "12", "unite", sb);
		assertEquals(0, Num(sb, 0));
		kyobo.Can_Save_Mileage("P1", "520", 0, "O3", "12", "unite", sb);
		assertEquals("1003", Rslt(sb));
	}

	@Test
	void Dpoint_saves_uses_cancels_and_its_sale_finds_the_member()
	{
		kyobo.Save_Dpoint("D1", "1", "", "", 500, "S", "J1", "20261217", "B1", "P01", 42, "", "", "", 0, "", "", "",
				"", sb);
		assertEquals(500, Num(sb, 0));
		kyobo.KYBK_Memno_Inqry("20261217", "P01", "42", sb);
		assertEquals("D1", Txt(sb, 0));
		kyobo.KYBK_Memno_Inqry("20261217", "P01", "43", sb);
		assertEquals("1001", Rslt(sb));

		kyobo.Use_Dpoint("D1", "1", 200, "U", "J2", "20261217", "B1", "P01", 43, "", "", "", 0, "", "", "", "", sb);
		assertEquals(300, Num(sb, 0));
		kyobo.Use_Dpoint("D1", "1", 301, "U", "J3", "20261217", "B1", "P01", 44, "", "", "", 0, "", "", "", "", sb);
		assertEquals("1002", Rslt(sb));
		kyobo.Inqry_Dpoint("D1", sb);
		assertEquals(300, Num(sb, 0));

		kyobo.Can_Use_Dpoint("D1", "1", "", "", 0, "C", "J2", "20261218", "B1", "P01", 45, "20261217", "B1", "P01", 43,
				"", "", "", "", sb);
		assertEquals(500, Num(sb, 0));
		kyobo.Can_Save_Dpoint("D1", "1", 0, "C", "J1", "20261218", "B1", "P01", 46, "20261217", "B1", "P01", 42, "",
				"", "", "", sb);
		assertEquals(0, Num(sb, 0));
		kyobo.Can_Save_Dpoint("D1", "1", 0, "C", "J1", "20261218", "B1", "P01", 47, "20261217", "B1", "P01", 42, "",
				"", "", "", sb);
		assertEquals("1003", Rslt(sb));
	}

	@Test
	void Sales_and_card_payments_are_counted()
	{
		kyobo.Sell_Product("S1", "20261217", "101", "J1", 1, 1000, "책", "1", sb);
		kyobo.Sell_Product("S1", "20261217", "101", "J2", 3, 2500, "책", "1", sb);
		kyobo.Order_Count("S1", sb);
		assertEquals(2, Num(sb, 0));
		assertEquals(3500, Num(sb, 1));

		kyobo.Recp_Save("S1", "", "", "", "", "", "", 8, 9, "", "", "", 13, 14, "첫째", sb);
		kyobo.Recp_Save("S1", "", "", "", "", "", "", 8, 9, "", "", "", 13, 14, "둘째", sb);
		assertEquals("0000", Rslt(sb));
		kyobo.Recp_Save_Inqry("S1", sb);
		assertEquals(2, Num(sb, 0));
		assertEquals("둘째", UtilLib.DecodeKOR(sb.toString(), 106 + PacketLib.TXT_LEN * 10 + PacketLib.NUM_LEN * 4,
				PacketLib.TXT_LEN).trim());
	}

	@Test
	void DbgChg_5_prints_each_request()
	{
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			Kyobo_Point32 k = new Kyobo_Point32(dir.toString());
			k.Inqry_Mileage("G1", sb);
			assertFalse(out.toString().contains("CLIENT SEND"));
			assertEquals(0, k.DbgChg(5));
			k.Inqry_Mileage("G1", sb);
			assertTrue(out.toString().contains("CLIENT SEND (\u0002"));
		} finally {
			System.setErr(err);
		}
	}

	@Test
	void RepData_Check_refuses_another_korai_no()
	{
		TcpLib tcp = new TcpLib(null, new DbgLib());
		PacketLib pack = new PacketLib(null);
		kyobo.Inqry_Mileage("K1", sb);

		assertEquals(0, tcp.RepData_Check(pack.Inqry_Mileage("K1", null), sb.toString()));
		assertEquals(-3, tcp.RepData_Check(pack.Inqry_Mileage("K2", null), sb.toString()));
		// only a FREP reply is checked
		assertEquals(0, tcp.RepData_Check(pack.Inqry_Mileage("K2", null), pack.Inqry_Mileage("K1", null)));
	}

	@Test
	void Failures_give_minus_1_or_an_error_reply(@TempDir Path empty) throws IOException
	{
		sb.append("before");
		assertEquals(-1, new Kyobo_Point32(empty.toString()).Htrs_Mem_Info("E1", sb));
		assertEquals("before", sb.toString());

		Files.writeString(empty.resolve("Kyobo_Point32.ini"), "CONNECT_TIMEOUT=3\n");
		assertEquals(-1, new Kyobo_Point32(empty.toString()).Htrs_Mem_Info("E1", sb));
		assertEquals("before", sb.toString());

		int iPort;
		try (ServerSocket s = new ServerSocket(0)) {
			iPort = s.getLocalPort();
		}
		Files.writeString(empty.resolve("Kyobo_Point32.ini"), "SVR_IP1=127.0.0.1\nSVR_PORT1=" + iPort + "\n");
		assertEquals(93, new Kyobo_Point32(empty.toString()).Htrs_Mem_Info("E1", sb));
		assertEquals("FREP", UtilLib.DecodeKOR(sb.toString(), 6, 4));
		assertEquals("-001", Rslt(sb));
		assertEquals(0, new TcpLib(null, new DbgLib()).RepData_Check(new PacketLib(null).Htrs_Mem_Info("E1", null),
				sb.toString()));
	}

	@Test
	void A_silent_host_times_out_and_a_split_reply_is_read_whole(@TempDir Path d) throws Exception
	{
		Path ini = d.resolve("Kyobo_Point32.ini");
		InetAddress lo = InetAddress.getLoopbackAddress();

		// A backlog of 1 queues two connects; the next gets no answer, so the connect must time out
		// and the second server be tried.
		try (ServerSocket full = new ServerSocket(0, 1, lo)) {
			for (int i = 0; i < 3; i++) {
				try {
					new Socket().connect(full.getLocalSocketAddress(), 300);
				} catch (IOException e) {
				}
			}
			Files.writeString(ini, "SVR_IP1=127.0.0.1\nSVR_PORT1=" + full.getLocalPort()
					+ "\nSVR_IP2=127.0.0.1\nSVR_PORT2=" + iHost_Port + "\nCONNECT_TIMEOUT=1\n");
			assertTimeoutPreemptively(Duration.ofSeconds(10), () -> new Kyobo_Point32(d.toString()).Htrs_Mem_Info("T1", sb));
			assertEquals("1001", Rslt(sb));
		}

		// connected, never answered
		try (ServerSocket mute = new ServerSocket(0, 50, lo)) {
			Files.writeString(ini, "SVR_IP1=127.0.0.1\nSVR_PORT1=" + mute.getLocalPort() + "\nRECV_TIMEOUT=1\n");
			assertTimeoutPreemptively(Duration.ofSeconds(10), () -> new Kyobo_Point32(d.toString()).Htrs_Mem_Info("T1", sb));
			assertEquals("-003", Rslt(sb));
		}

		// the reply comes in two parts
		try (ServerSocket slow = new ServerSocket(0, 50, lo)) {
			new Thread(() -> {
				try (Socket s = slow.accept()) {
					byte[] b = new byte[2000];
					ByteBuffer buf = TcpLib.packet(PacketLib.RepHead(new String(b, 0, s.getInputStream().read(b),
							TcpLib.MS949), "0000"));
					s.getOutputStream().write(buf.array(), 0, 50);
					Thread.sleep(300);
					s.getOutputStream().write(buf.array(), 50, buf.limit() - 50);
				} catch (Exception e) {
				}
			}).start();
			Files.writeString(ini, "SVR_IP1=127.0.0.1\nSVR_PORT1=" + slow.getLocalPort() + "\nRECV_TIMEOUT=5\n");
			assertEquals(93, new Kyobo_Point32(d.toString()).Htrs_Mem_Info("T1", sb));
			assertEquals("0000", Rslt(sb));
		}
	}
}
