package zalvifen.kyobo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 전문 조합: each request of Kyobo_Point32 as text. 1-based byte positions of the MS949 form:
 * 1 STX, 2-5 body length (TcpLib.packet fills it in), 6-9 "FREQ" or "FREP", 10-33 the
 * transaction code (the call's name), 34-47 yyyyMMddHHmmss, 48-51 the result code, 52-53 spaces,
 * 54-93 korai_no, then the call's values in parameter order: text in TXT_LEN bytes, left-aligned
 * and padded with spaces, numbers in NUM_LEN digits, right-aligned and padded with zeros.
 */
public class PacketLib
{
	public static final int TXT_LEN	= 40;
	public static final int NUM_LEN	= 12;

	// Kyobo_Point32.REQ, REP
	private static final String[] PACK_TYPE = { "FREQ", "FREP" };

	private IniSetLib inisetLib;

	public PacketLib(IniSetLib inisetLib)
	{
		this.inisetLib = inisetLib;
	}

	// text left-aligned, cut or padded with spaces to iLen bytes
	private static String Txt(String sVal, int iLen)
	{
		while(sVal.getBytes(TcpLib.MS949).length > iLen) sVal = sVal.substring(0, sVal.length() - 1);
		StringBuilder sb = new StringBuilder(sVal);
		for(int i = sVal.getBytes(TcpLib.MS949).length; i < iLen; i++) sb.append(' ');
		return sb.toString();
	}

	/**
	 * The values of a packet: a Long as a number, anything else as text.
	 */
	public static String Body(Object... oVal)
	{
		StringBuilder sb = new StringBuilder();
		for(Object o : oVal)
			sb.append(o instanceof Long ? String.format("%0" + NUM_LEN + "d", o) : Txt((String) o, TXT_LEN));
		return sb.toString();
	}

	private static String Make(String sTr_Code, String sKorai_No, Object... oVal)
	{
		return "\u0002" + "0000" + PACK_TYPE[Kyobo_Point32.REQ] + Txt(sTr_Code, 24)
				+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "0000" + "  "
				+ Txt(sKorai_No, 40) + Body(oVal);
	}

	/**
	 * The head of the reply to sSend_Data: "FREP", the request's transaction code, time and
	 * korai_no, and sRslt_Cd as the result code.
	 */
	public static String RepHead(String sSend_Data, String sRslt_Cd)
	{
		return UtilLib.DecodeKOR(sSend_Data, 1, 5) + PACK_TYPE[Kyobo_Point32.REP]
				+ UtilLib.DecodeKOR(sSend_Data, 10, 38) + sRslt_Cd + UtilLib.DecodeKOR(sSend_Data, 52, 42);
	}

	/**
	 * The reply put in place when TcpLib.Transaction_1 fails: the request's head with no values,
	 * and ret as the result code (-001 no server connected, -002 send failed, -003 no reply).
	 */
	public String Errpacket(int ret, String sSend_Data)
	{
		return TcpLib.packet(TcpLib.packet(RepHead(sSend_Data, String.format("%04d", ret))));
	}

	public String Merge_Mem_Info(String sUser_Num, String sUser_Id, String sUser_Name, String sUser_Ename,
			String sHdphn_Num, String sSms_Recv_Yn, String sUser_Grade_Id, String sMusic_Shop_User_Grade_Id,
			String sEmailrecv_Yn, String sEmail_Addr, String sMarry_Gbn, String sMarry_Dt, String sBirth_Gbn,
			String sBrith_Dt, String sAdd_Gbn, String sHome_Post_Num1, String sHome_Post_Num2,
			String sHome_Addr1, String sHome_Addr2, String sHome_Addr3, String sHome_Addr4, String sHome_Name,
			String sHome_Tel_Num, String sHome_Hdphn_Num, String sWork_Post_Num1, String sWork_Post_Num2,
			String sWork_Addr1, String sWork_Addr2, String sWork_Addr3, String sWork_Addr4, String sWork_Name,
			String sWork_Tel_Num, String sWork_Hdphn_Num)
	{
		return Make("Merge_Mem_Info", sUser_Num, sUser_Num, sUser_Id, sUser_Name, sUser_Ename, sHdphn_Num,
				sSms_Recv_Yn, sUser_Grade_Id, sMusic_Shop_User_Grade_Id, sEmailrecv_Yn, sEmail_Addr, sMarry_Gbn,
				sMarry_Dt, sBirth_Gbn, sBrith_Dt, sAdd_Gbn, sHome_Post_Num1, sHome_Post_Num2, sHome_Addr1,
				sHome_Addr2, sHome_Addr3, sHome_Addr4, sHome_Name, sHome_Tel_Num, sHome_Hdphn_Num,
				sWork_Post_Num1, sWork_Post_Num2, sWork_Addr1, sWork_Addr2, sWork_Addr3, sWork_Addr4, sWork_Name,
				sWork_Tel_Num, sWork_Hdphn_Num);
	}

	public String Htrs_Mem_Inqry(String sMem_Gubun, String sMem_Value, String sHdphn_Num, String sEmail_Addr,
			String sUser_Name, String sUser_Birth, String sUser_Sex, StringBuffer sRtn_Data)
	{
		return Make("Htrs_Mem_Inqry", "", sMem_Gubun, sMem_Value, sHdphn_Num, sEmail_Addr, sUser_Name,
				sUser_Birth, sUser_Sex);
	}

	public String Htrs_Mem_Info(String sHtrs_User_Num, StringBuffer sRtn_Data)
	{
		return Make("Htrs_Mem_Info", sHtrs_User_Num, sHtrs_User_Num);
	}

	public String Order_Count(String sUser_Num, StringBuffer sRtn_Data)
	{
		return Make("Order_Count", sUser_Num, sUser_Num);
	}

	public String Leave_Mem_Info(String sUser_Num, StringBuffer sRtn_Data)
	{
		return Make("Leave_Mem_Info", sUser_Num, sUser_Num);
	}

	public String Inqry_Mem_Info(String sMem_Gubun, String sMem_Value, String sHdphn_Num, String sEmail_Addr,
			String sUser_Name, String sUser_Birth, String sUser_Sex, StringBuffer sRtn_Data)
	{
		return Make("Inqry_Mem_Info", "", sMem_Gubun, sMem_Value, sHdphn_Num, sEmail_Addr, sUser_Name,
				sUser_Birth, sUser_Sex);
	}

	public String Inqry_Mileage(String sUser_Num, StringBuffer sRtn_Data)
	{
		return Make("Inqry_Mileage", sUser_Num, sUser_Num);
	}

	public String Use_Mileage(String sUser_Num, String sUse_Kind, long sUse_Amt, String sKr_Seq,
			String sEtc_Code, String sUnite, StringBuffer sRtn_Data)
	{
		return Make("Use_Mileage", sUser_Num, sUser_Num, sUse_Kind, sUse_Amt, sKr_Seq, sEtc_Code, sUnite);
	}

	public String Can_Save_Mileage(String sUser_Num, String sUse_Kind, long sUse_Amt, String sKr_Seq,
			String sEtc_Code, String sUnite, StringBuffer sRtn_Data)
	{
		return Make("Can_Save_Mileage", sUser_Num, sUser_Num, sUse_Kind, sUse_Amt, sKr_Seq, sEtc_Code, sUnite);
	}

	public String Can_Use_Mileage(String sUser_Num, String sSave_Kind, long sSave_Amt, String sKr_Seq,
			String sEtc_Code, String sUnite, StringBuffer sRtn_Data)
	{
		return Make("Can_Use_Mileage", sUser_Num, sUser_Num, sSave_Kind, sSave_Amt, sKr_Seq, sEtc_Code, sUnite);
	}

	public String Save_Mileage(String sUser_Num, String sSave_Kind, long sSave_Amt, String sKr_Seq,
			String sEtc_Code, String sUnite, StringBuffer sRtn_Data)
	{
		return Make("Save_Mileage", sUser_Num, sUser_Num, sSave_Kind, sSave_Amt, sKr_Seq, sEtc_Code, sUnite);
	}

	public String Inqry_Dpoint(String sUser_Num, StringBuffer sRtn_Data)
	{
		return Make("Inqry_Dpoint", sUser_Num, sUser_Num);
	}

	public String Can_Use_Dpoint(String sUser_Num, String sPoint_Kind, String sEdate_Start, String sEdate_End,
			long sSave_Amt, String sSave_Code, String sJumun_Num, String sls_date, String sBranch_Cd,
			String sPos_No, long sReceipt_Num, String sApp_Date, String sApp_Site_Code, String sApp_Pos_No,
			long sApp_Receipt_Num, String ori_pnt_srnb, String sSave_User_Num, String sEtc_Code, String sUnite,
			StringBuffer sRtn_Data)
	{
		return Make("Can_Use_Dpoint", sUser_Num, sUser_Num, sPoint_Kind, sEdate_Start, sEdate_End, sSave_Amt,
				sSave_Code, sJumun_Num, sls_date, sBranch_Cd, sPos_No, sReceipt_Num, sApp_Date, sApp_Site_Code,
				sApp_Pos_No, sApp_Receipt_Num, ori_pnt_srnb, sSave_User_Num, sEtc_Code, sUnite);
	}

	public String Save_Dpoint(String sUser_Num, String sPoint_Kind, String sEdate_Start, String sEdate_End,
			long sSave_Amt, String sSave_Code, String sJumun_Num, String sls_date, String sBranch_Cd,
			String sPos_No, long sReceipt_Num, String sApp_Date, String sApp_Site_Code, String sApp_Pos_No,
			long sApp_Receipt_Num, String ori_pnt_srnb, String sSave_User_Num, String sEtc_Code, String sUnite,
			StringBuffer sRtn_Data)
	{
		return Make("Save_Dpoint", sUser_Num, sUser_Num, sPoint_Kind, sEdate_Start, sEdate_End, sSave_Amt,
				sSave_Code, sJumun_Num, sls_date, sBranch_Cd, sPos_No, sReceipt_Num, sApp_Date, sApp_Site_Code,
				sApp_Pos_No, sApp_Receipt_Num, ori_pnt_srnb, sSave_User_Num, sEtc_Code, sUnite);
	}

	public String Use_Dpoint(String sUser_Num, String sPoint_Kind, long sUse_Amt, String sUse_Code,
			String sJumun_Num, String sls_date, String sBranch_Cd, String sPos_No, long sReceipt_Num,
			String sApp_Date, String sApp_Site_Code, String sApp_Pos_No, long sApp_Receipt_Num,
			String ori_pnt_srnb, String sUse_User_Num, String sEtc_Code, String sUnite, StringBuffer sRtn_Data)
	{
		return Make("Use_Dpoint", sUser_Num, sUser_Num, sPoint_Kind, sUse_Amt, sUse_Code, sJumun_Num, sls_date,
				sBranch_Cd, sPos_No, sReceipt_Num, sApp_Date, sApp_Site_Code, sApp_Pos_No, sApp_Receipt_Num,
				ori_pnt_srnb, sUse_User_Num, sEtc_Code, sUnite);
	}

	public String Can_Save_Dpoint(String sUser_Num, String sPoint_Kind, long sUse_Amt, String sUse_Code,
			String sJumun_Num, String sls_date, String sBranch_Cd, String sPos_No, long sReceipt_Num,
			String sApp_Date, String sApp_Site_Code, String sApp_Pos_No, long sApp_Receipt_Num,
			String ori_pnt_srnb, String sUse_User_Num, String sEtc_Code, String sUnite, StringBuffer sRtn_Data)
	{
		return Make("Can_Save_Dpoint", sUser_Num, sUser_Num, sPoint_Kind, sUse_Amt, sUse_Code, sJumun_Num,
				sls_date, sBranch_Cd, sPos_No, sReceipt_Num, sApp_Date, sApp_Site_Code, sApp_Pos_No,
				sApp_Receipt_Num, ori_pnt_srnb, sUse_User_Num, sEtc_Code, sUnite);
	}

	public String Sell_Product(String sUser_Num, String sSell_Date, String sSell_Kind, String sJumun_Num,
			long sSendCount, long sSellAmt, String sEmnm, String sBatch_yn, StringBuffer sRtn_Data)
	{
		return Make("Sell_Product", sUser_Num, sUser_Num, sSell_Date, sSell_Kind, sJumun_Num, sSendCount,
				sSellAmt, sEmnm, sBatch_yn);
	}

	public String Htrs_Mem_Rtn(String sUser_Num, String sMemno, StringBuffer sRtn_Data)
	{
		return Make("Htrs_Mem_Rtn", sUser_Num, sUser_Num, sMemno);
	}

	public String Recp_Save_Inqry(String sMmbr_Nmbr, StringBuffer sRtn_Data)
	{
		return Make("Recp_Save_Inqry", sMmbr_Nmbr, sMmbr_Nmbr);
	}

	public String Recp_Save(String is1, String is2, String is3, String is4, String is5, String is6, String is7,
			long ii8, long ii9, String is10, String is11, String is12, long ii13, long ii14, String is15,
			StringBuffer sRtn_Data)
	{
		return Make("Recp_Save", is1, is1, is2, is3, is4, is5, is6, is7, ii8, ii9, is10, is11, is12, ii13, ii14,
				is15);
	}

	public String KYBK_Memno_Inqry(String sale_Date, String sale_Posno, String sale_Receiptno,
			StringBuffer sRtn_Data)
	{
		return Make("KYBK_Memno_Inqry", "", sale_Date, sale_Posno, sale_Receiptno);
	}

	public String KYBK_MemInfo_Inqry(String mem_Gubun, String mem_Value, StringBuffer sRtn_Data)
	{
		return Make("KYBK_MemInfo_Inqry", "", mem_Gubun, mem_Value);
	}

	public String KYBK_MemInfo_Update(String user_Memno, String user_Hp, String user_Email,
			StringBuffer sRtn_Data)
	{
		return Make("KYBK_MemInfo_Update", user_Memno, user_Memno, user_Hp, user_Email);
	}

	public String KYBK_MemOnInfo_Inqry(String user_Memno, String user_Memid, StringBuffer sRtn_Data)
	{
		return Make("KYBK_MemOnInfo_Inqry", user_Memno, user_Memno, user_Memid);
	}

	public String KYBK_MemOffInfo_Inqry(String mem_Gubun, String mem_Value, StringBuffer sRtn_Data)
	{
		return Make("KYBK_MemOffInfo_Inqry", "", mem_Gubun, mem_Value);
	}
}
