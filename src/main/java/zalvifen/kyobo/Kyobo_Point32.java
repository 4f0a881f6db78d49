package zalvifen.kyobo;

/**
 * Client for the member and point host, and every public call follows the same steps. Each call
 * builds a fresh IniSetLib from sDir_Path and INI_FILENAME. It returns -1 if Init_Iniset fails,
 * builds the request with PacketLib, and exchanges it through LSK_Transaction. Otherwise it
 * returns the length of the reply left in sRtn_Data.
 */
public class Kyobo_Point32 extends UtilLib
{
	 /**
	  * The settings file name is fixed, and only the directory varies per instance.
	  */
	 private final String INI_FILENAME		= "Kyobo_Point32.ini";

    static final int REQ             =0;
    static final int REP             =1;

    private String sDir_Path="";
    String sendData="";

	DbgLib nasdbg;

	/**
	 * The path is stored unchecked and no settings are read here. A bad directory therefore shows
	 * up later, as -1 from each call, not at construction.
	 */
	public Kyobo_Point32(String sDir_Path)
	{
		nasdbg= new DbgLib();
		this.sDir_Path= sDir_Path;
	}

	/**
	 * Always returns 0. The level is set on the shared nasdbg, so it applies to every later call
	 * on this instance.
	 */
	public int DbgChg(int lvl)
	{
	    nasdbg.setDbgLevel(lvl);

	    return 0;
	}

    //-----------------------------------------------------------------
	// Login, Host로 SEND/RECV
	//-----------------------------------------------------------------
	private int LSK_Transaction(IniSetLib inisetLib, PacketLib packLib, String sSend_Data, StringBuffer sRtn_Data)
	{
		// The reply is collected in a local buffer first, so the caller's buffer is only rewritten
		// after the exchange has finished.
		StringBuffer sRecv_Data=new StringBuffer();

		// Host 연결
		nasdbg.DBG(5, "----------------------------------------------------");
		// The complete request text goes to DBG at level 5, and the reply does the same further
		// down. Any member data in the packet is part of that text.
		nasdbg.DBG(5, "CLIENT SEND ("+ sSend_Data +")");

		// A new TcpLib is made for every exchange, so no TcpLib object is reused between calls.
		TcpLib nastcp= new TcpLib(inisetLib, nasdbg);
		int ret= nastcp.Transaction_1(sSend_Data, sRecv_Data);

		// A negative result from Transaction_1 is the only failure signal checked here.
		if(ret < 0)
		{
			nasdbg.LOG(9, "ERR: L_Transaction Return ERROR");

        	// Whatever partial data was received is dropped before the error packet is put in its
        	// place. The caller never gets host data mixed with an error packet.
        	sRecv_Data.delete(0, sRecv_Data.length());
        	sRecv_Data.append(packLib.Errpacket(ret, sSend_Data));
    	}

		// Return
    	sRtn_Data.delete(0, sRtn_Data.length());
	    // sRtn_Data is cleared just above and then filled, so anything the packet builder or an
	    // earlier call left in it is discarded.
	    sRtn_Data.append(sRecv_Data);

	    nasdbg.DBG(5, "CLIENT RECV ("+ sRtn_Data.toString() +")");
		// The length is taken after any error packet is substituted, so a failed exchange can
		// still return a positive value. Callers must read the reply text to tell success from
		// failure, because only a settings failure yields -1.
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 * 통합회원 > 회원정보 Update
	 * @param sUser_Num				=> 사용자 회원번호
	 * @param sRtn_Data				=> Return 전문
	 */
	public int Merge_Mem_Info(String sUser_Num,
						String sUser_Id,
						String sUser_Name,
						String sUser_Ename,
						String sHdphn_Num,
						String sSms_Recv_Yn,
						String sUser_Grade_Id,
						String sMusic_Shop_User_Grade_Id,
						String sEmailrecv_Yn,
						String sEmail_Addr,
						String sMarry_Gbn,
						String sMarry_Dt,
						String sBirth_Gbn,
						String sBrith_Dt,
						String sAdd_Gbn,
						String sHome_Post_Num1,
						String sHome_Post_Num2,
						String sHome_Addr1,
						String sHome_Addr2,
						String sHome_Addr3,
						String sHome_Addr4,
						String sHome_Name,
						String sHome_Tel_Num,
						String sHome_Hdphn_Num,
						String sWork_Post_Num1,
						String sWork_Post_Num2,
						String sWork_Addr1,
						String sWork_Addr2,
						String sWork_Addr3,
						String sWork_Addr4,
						String sWork_Name,
						String sWork_Tel_Num,
						String sWork_Hdphn_Num,
						StringBuffer sRtn_Data
					)
	{
		// If the settings cannot be loaded, the call returns -1 before START is logged and leaves
		// sRtn_Data exactly as the caller passed it.
		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		if(inisetLib.Init_Iniset() < 0) return -1;
		nasdbg.DBG(5, "START: Merge_Mem_Info");

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		// Thirty-three String values are forwarded by position. Swapping two of them still
		// compiles, so the order must match packLib.Merge_Mem_Info exactly. Unlike the other
		// builders, this one is not given the reply buffer.
		String sSend_Data= packLib.Merge_Mem_Info(sUser_Num,
												  sUser_Id,
												  sUser_Name,
												  sUser_Ename,
												  sHdphn_Num,
												  sSms_Recv_Yn,
												  sUser_Grade_Id,
												  sMusic_Shop_User_Grade_Id,
												  sEmailrecv_Yn,
												  sEmail_Addr,
												  sMarry_Gbn,
												  sMarry_Dt,
												  sBirth_Gbn,
												  sBrith_Dt,
												  sAdd_Gbn,
												  sHome_Post_Num1,
												  sHome_Post_Num2,
												  sHome_Addr1,
												  sHome_Addr2,
												  sHome_Addr3,
												  sHome_Addr4,
												  sHome_Name,
												  sHome_Tel_Num,
												  sHome_Hdphn_Num,
												  sWork_Post_Num1,
												  sWork_Post_Num2,
												  sWork_Addr1,
												  sWork_Addr2,
												  sWork_Addr3,
												  sWork_Addr4,
												  sWork_Name,
												  sWork_Tel_Num,
												  sWork_Hdphn_Num
												  );

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END Merge_Mem_Info");
		// Equals the value LSK_Transaction returned, which is ignored above.
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 *  EBC회원 > 인터넷회원 ID,PW 조회 인터페이스
	 * @param sMem_Gubun			=> 조회구분
	 * @param sMem_Value			=> 조회 값
	 * @param sHdphn_Num			=> 핸드폰번호
	 * @param sEmail_Addr			=> email 주소
	 * @param sUser_Name			=> 사용자명
	 * @param sUser_Birth			=> 사용자 생년월일
	 * @param sUser_Sex				=> 사용자 성별
	 * @param sRtn_Data				=> Return 전문
	 */
	public int Htrs_Mem_Inqry(String sMem_Gubun,
							  String sMem_Value,
							  String sHdphn_Num,
							  String sEmail_Addr,
							  String sUser_Name,
							  String sUser_Birth,
							  String sUser_Sex,
							  StringBuffer sRtn_Data
	)
	{
		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		// As in every call, -1 means only that the settings failed. sRtn_Data is not touched on
		// that path.
		if(inisetLib.Init_Iniset() < 0) return -1;
		nasdbg.DBG(5, "START: Htrs_Mem_Inqry");

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		// The reply buffer is handed to the builder, but LSK_Transaction clears it before writing
		// the host reply, so nothing the builder leaves there reaches the caller.
		String sSend_Data= packLib.Htrs_Mem_Inqry(sMem_Gubun,
												  sMem_Value,
												  sHdphn_Num,
												  sEmail_Addr,
												  sUser_Name,
												  sUser_Birth,
												  sUser_Sex,
												  sRtn_Data
												  );
		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Htrs_Mem_Inqry");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 *  EBC회원 > 회원정보 조회 인터페이스
	 * @param sHtrs_User_Num		=> 사용자 통합번호
	 * @param sRtn_Data				=> Return 전문
	 */
	public int Htrs_Mem_Info(String sHtrs_User_Num,
							 StringBuffer sRtn_Data)
	{
		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		// Same flow with a single key value; an empty or null key is forwarded to the builder
		// unchecked.
		if(inisetLib.Init_Iniset() < 0) return -1;
		nasdbg.DBG(5, "START: Htrs_Mem_Info");

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		String sSend_Data= packLib.Htrs_Mem_Info(sHtrs_User_Num,
												 sRtn_Data);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Htrs_Mem_Info");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 * EBC회원 > 구매이력조회(결제카드번호 합산) 인터페이스
	 * @param sUser_Num				=> 사용자 회원번호
	 * @param sRtn_Data				=> Return 전문
	 */
	public int Order_Count(String sUser_Num,
						   StringBuffer sRtn_Data)
	{
		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		// Same flow, keyed only by the member number.
		if(inisetLib.Init_Iniset() < 0) return -1;
		nasdbg.DBG(5, "START: Order_Count");

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		String sSend_Data= packLib.Order_Count(sUser_Num,
												 sRtn_Data);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Order_Count");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 * EBC회원 > 회원탈퇴 인터페이스
	 * @param sUser_Num				=> 사용자 회원번호
	 * @param sRtn_Data				=> Return 전문
	 */
	public int Leave_Mem_Info(String sUser_Num,
							  StringBuffer sRtn_Data)
	{
		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		// Same flow, keyed only by the member number. The return value does not show whether the
		// host accepted the request; only the reply text does.
		if(inisetLib.Init_Iniset() < 0) return -1;
		nasdbg.DBG(5, "START: Leave_Mem_Info");

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		String sSend_Data= packLib.Leave_Mem_Info(sUser_Num,
												 sRtn_Data);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Leave_Mem_Info");
		return sRtn_Data.length();
	}


    //-----------------------------------------------------------------
	/**
	 * 회원 조회
	 * @param sMem_Gubun		=> 조회구분
	 * @param sMem_Value		=> 조회값
	 */
	public int Inqry_Mem_Info(	String sMem_Gubun,
								String sMem_Value,
								String sHdphn_Num,
								String sEmail_Addr,
								String sUser_Name,
								String sUser_Birth,
								String sUser_Sex,

								StringBuffer sRtn_Data)
	{
		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		// The parameters match Htrs_Mem_Inqry, but the request comes from a different builder,
		// PacketLib.Inqry_Mem_Info.
		if(inisetLib.Init_Iniset() < 0) return -1;
		nasdbg.DBG(5, "START: Inqry_Mem_Info");

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		String sSend_Data= packLib.Inqry_Mem_Info(sMem_Gubun,
												  sMem_Value,
												  sHdphn_Num,
												  sEmail_Addr,
												  sUser_Name,
												  sUser_Birth,
												  sUser_Sex,
												  sRtn_Data);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Inqry_Mem_Info");
		return sRtn_Data.length();
	}

    //-----------------------------------------------------------------
	/**
	 * 마일리지 조회
	 * @param sUser_Num			=> 사용자 회원번호
	 */
	public int Inqry_Mileage(String sUser_Num,
							 StringBuffer sRtn_Data)
	{
		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		// Same flow, keyed only by the member number.
		if(inisetLib.Init_Iniset() < 0) return -1;
		nasdbg.DBG(5, "START: Inqry_Mileage");

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		String sSend_Data= packLib.Inqry_Mileage(sUser_Num,
											     sRtn_Data);
		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Inqry_Mileage");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 * 마일리지 사용
	 * @param sUser_Num				=> 사용자 회원번호
	 * @param sUse_Kind				=> 사용구분
	 * @param sUse_Amt					=> 사용금액
	 * @param sKr_Seq					=> 주문번호(Unique값부여)
	 * @param sEtc_Code					=> 기타코드
	 * @param sRtn_Data					=> Return 전문
	 */
	public int Use_Mileage(String sUser_Num,
						   String sUse_Kind,
						   long sUse_Amt,
						   String sKr_Seq,
						   String sEtc_Code,
						   String sUnite,
						   StringBuffer sRtn_Data)
	{
		// From here on, several calls log START before loading settings. A settings failure then
		// leaves a START entry with no END, whereas the other calls log nothing on that path.
		nasdbg.DBG(5, "START: Use_Mileage");

		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		if(inisetLib.Init_Iniset() < 0)	return -1;

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		// The amount is a long passed through unchecked, so zero or negative values reach the
		// packet builder as given.
		String sSend_Data= packLib.Use_Mileage(sUser_Num,
											   sUse_Kind,
											   sUse_Amt,
											   sKr_Seq,
											   sEtc_Code,
											   sUnite,
											   sRtn_Data);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Use_Mileage");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	* 사용하고 있는 마일리지 수정
	* @param sUser_Num				=> 사용자 회원번호
	* @param sUse_Kind				=> 사용구분
	* @param sUse_Amt					=> 사용금액
	* @param sKr_Seq					=> 주문번호(Unique값부여)
	* @param sEtc_Code					=> 기타코드
	* @param sRtn_Data					=> Return 전문
	*/
	public int Can_Save_Mileage(String sUser_Num,
								String sUse_Kind,
								long sUse_Amt,
								String sKr_Seq,
								String sEtc_Code,
								String sUnite,
								StringBuffer sRtn_Data)
	{
		// START is logged before the settings load, as in Use_Mileage.
		nasdbg.DBG(5, "START: Can_Save_Mileage");

		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		if(inisetLib.Init_Iniset() < 0)	return -1;

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		// The parameter list is the same as in Use_Mileage; only the builder differs.
		String sSend_Data= packLib.Can_Save_Mileage(sUser_Num,
												     sUse_Kind,
												     sUse_Amt,
												     sKr_Seq,
												     sEtc_Code,
												     sUnite,
												     sRtn_Data);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Can_Save_Mileage");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	* 마일리지 추가
	* @param sUser_Num				=> 사용자 회원번호
	* @param sSave_Kind				=> 추가구분
	* @param sSave_Amt					=> 추가금액
	* @param sKr_Seq					=> 주문번호(Unique값부여)
	* @param sEtc_Code					=> 기타코드
	* @param sRtn_Data					=> Return 전문
	*/
	public int Can_Use_Mileage(String sUser_Num,
							   String sSave_Kind,
							   long sSave_Amt,
							   String sKr_Seq,
							   String sEtc_Code,
							   String sUnite,
							   StringBuffer sRtn_Data)
	{
		// START is logged before the settings load, as in Use_Mileage.
		nasdbg.DBG(5, "START: Can_Use_Mileage");

		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		if(inisetLib.Init_Iniset() < 0)	return -1;

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		// The parameter list is the same as in Save_Mileage; only the builder differs.
		String sSend_Data= packLib.Can_Use_Mileage(sUser_Num,
												   sSave_Kind,
												   sSave_Amt,
												   sKr_Seq,
												   sEtc_Code,
												   sUnite,
												   sRtn_Data);
		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Can_Use_Mileage");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 * 마일리지 추가 결제
	 * @param sUser_Num				=> 사용자 회원번호
	 * @param sSave_Kind			=> 추가구분
	 * @param sSave_Amt				=> 추가 마일리지
	 * @param sKr_Seq				=> 주문번호 (Unique값부여)
	 * @param sEtc_Code				=> 기타코드
	 * @param sUnite				=> 단일/합산구매
	 * @param sRtn_Data				=> Return 전문
	 */
	public int Save_Mileage(String sUser_Num,
							String sSave_Kind,
							long sSave_Amt,
							String sKr_Seq,
							String sEtc_Code,
							String sUnite,
							StringBuffer sRtn_Data)
	{
		// START is logged before the settings load, as in Use_Mileage.
		nasdbg.DBG(5, "START: Save_Mileage");

		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		if(inisetLib.Init_Iniset() < 0)	return -1;

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		// The amount is forwarded as a long with no range check here.
		String sSend_Data= packLib.Save_Mileage(sUser_Num,
												sSave_Kind,
												sSave_Amt,
												sKr_Seq,
												sEtc_Code,
												sUnite,
												sRtn_Data);
		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Save_Mileage");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 * ZBR회원 > Dpoint 조회
	 * @param sUser_Num				=> 사용자 회원번호
	 * @param sRtn_Data				=> Return 전문
	 */
	public int Inqry_Dpoint(String sUser_Num,
						    StringBuffer sRtn_Data)
	{
		// START is logged before the settings load, as in Use_Mileage.
		nasdbg.DBG(5, "START: Inqry_Dpoint");

		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		if(inisetLib.Init_Iniset() < 0)	return -1;

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		String sSend_Data= packLib.Inqry_Dpoint(sUser_Num,
											    sRtn_Data);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Inqry_Dpoint");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 * ZBR회원 > Dpoint 적립가능관련 정보 확인
	 * @param sUser_Num				=> 사용자 회원번호
	 * @param sPoint_Kind			=> 포인트 종류
	 * @param sEdate_Start			=> 적립업무 발생일자시작일
	 * @param sEdate_End			=> 적립업무 발생일자끝일
	 * @param sSave_Amt				=> 적립금액
	 * @param sSave_Code			=> 적립업무코드
	 * @param sJumun_Num			=> 주문번호
	 * @param sls_date				=> 거래일자
	 * @param sBranch_Cd			=> 거래지점코드
	 * @param sPos_No				=> Pos번호
	 * @param sReceipt_Num			=> 영수증번호
	 * @param sApp_Date				=> 적립원업무일자
	 * @param sApp_Site_Code		=> 적립원발생처코드
	 * @param sApp_Pos_No			=> 적립원Pos번호
	 * @param sApp_Receipt_Num		=> 적립원영수증번호
	 * @param ori_pnt_srnb			=> 원포인트일련번호
	 * @param sSave_User_Num		=> 타적립결제 시, 적립사용자회원번호
	 * @param sEtc_Code				=> 기타코드
	 * @param sUnite				=> 단일/합산구매
	 * @param sRtn_Data				=> Return 전문
	 */
	public int Can_Use_Dpoint(String sUser_Num,
							 String sPoint_Kind,
							 String sEdate_Start,
							 String sEdate_End,
							 long sSave_Amt,
							 String sSave_Code,
						  	 String sJumun_Num,
						  	 String sls_date,
						  	 String sBranch_Cd,
						  	 String sPos_No,
						  	 long sReceipt_Num,
						  	 String sApp_Date,
						  	 String sApp_Site_Code,
						  	 String sApp_Pos_No,
						  	 long sApp_Receipt_Num,
						  	 String ori_pnt_srnb,
						  	 String sSave_User_Num,
							 String sEtc_Code,
							 String sUnite,
							 StringBuffer sRtn_Data)
	{
		// START is logged before the settings load, as in Use_Mileage.
		nasdbg.DBG(5, "START: Can_Use_Dpoint");

		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		if(inisetLib.Init_Iniset() < 0)	return -1;

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		// Nineteen values are forwarded by position, and the receipt numbers are long while the
		// Pos numbers are String. The order must match packLib.Can_Use_Dpoint, since adjacent
		// values of the same type can be swapped without a compile error.
		String sSend_Data= packLib.Can_Use_Dpoint(sUser_Num,
												  sPoint_Kind,
												  sEdate_Start,
												  sEdate_End,
												  sSave_Amt,
												  sSave_Code,
												  sJumun_Num,
												  sls_date,
												  sBranch_Cd,
												  sPos_No,
												  sReceipt_Num,
												  sApp_Date,
												  sApp_Site_Code,
												  sApp_Pos_No,
												  sApp_Receipt_Num,
												  ori_pnt_srnb,
												  sSave_User_Num,
												  sEtc_Code,
												  sUnite,
												  sRtn_Data);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Can_Use_Dpoint");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 * ZBR회원 > Dpoint 적립확인
	 * @param sUser_Num				=> 사용자 회원번호
	 * @param sPoint_Kind			=> 일렬잔액 연번
	 * @param sEdate_Start			=> 적립업무 발생일자 시작
	 * @param sEdate_End			=> 적립업무 발생일자 끝
	 * @param sSave_Amt				=> 적립액
	 * @param sSave_Code			=> 적립업무코드
	 * @param sJumun_Num			=> 주문번호
	 * @param sls_date				=> 거래일자
	 * @param sBranch_Cd			=> 거래지점코드
	 * @param sPos_No				=> Pos번호
	 * @param sReceipt_Num			=> 영수증번호
	 * @param sApp_Date				=> 적립원업무일자
	 * @param sApp_Site_Code		=> 적립원발생처코드
	 * @param sApp_Pos_No			=> 적립원Pos번호
	 * @param sApp_Receipt_Num		=> 적립원영수증번호
	 * @param ori_pnt_srnb			=> 원포인트일련번호
	 * @param sSave_User_Num		=> 적립사용자회원번호
	 * @param sEtc_Code				=> 기타코드
	 * @param sUnite				=> 단일/합산구매
	 * @param sRtn_Data				=> Return 전문
	 */
	public int Save_Dpoint(String sUser_Num,
						   String sPoint_Kind,
						   String sEdate_Start,
						   String sEdate_End,
						   long sSave_Amt,
						   String sSave_Code,
						   String sJumun_Num,
						   String sls_date,
						   String sBranch_Cd,
						   String sPos_No,
						   long sReceipt_Num,
						   String sApp_Date,
						   String sApp_Site_Code,
						   String sApp_Pos_No,
						   long sApp_Receipt_Num,
						   String ori_pnt_srnb,
						   String sSave_User_Num,
						   String sEtc_Code,
						   String sUnite,
						   StringBuffer sRtn_Data)
	{
		// START is logged before the settings load, as in Use_Mileage.
		nasdbg.DBG(5, "START: Save_Dpoint");

		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		if(inisetLib.Init_Iniset() < 0)	return -1;

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		// Same argument list and order as Can_Use_Dpoint; only the builder differs.
		String sSend_Data= packLib.Save_Dpoint(sUser_Num,
				  							   sPoint_Kind,
				  							   sEdate_Start,
				  							   sEdate_End,
				  							   sSave_Amt,
				  							   sSave_Code,
				  							   sJumun_Num,
				  							   sls_date,
				  							   sBranch_Cd,
				  							   sPos_No,
				  							   sReceipt_Num,
				  							   sApp_Date,
				  							   sApp_Site_Code,
				  							   sApp_Pos_No,
				  							   sApp_Receipt_Num,
				  							   ori_pnt_srnb,
				  							   sSave_User_Num,
				  							   sEtc_Code,
				  							   sUnite,
				  							   sRtn_Data);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Save_Dpoint");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 * ZBR회원 > Dpoint 사용
	 * @param sUser_Num				=> 사용자 회원번호
	 * @param sPoint_Kind			=> 일렬잔액 연번
	 * @param sUse_Amt				=> 사용액
	 * @param sUse_Code				=> 사용업무코드
	 * @param sJumun_Num			=> 주문번호
	 * @param sls_date				=> 거래일자
	 * @param sBranch_Cd			=> 거래지점코드
	 * @param sPos_No				=> Pos번호
	 * @param sReceipt_Num			=> 영수증번호
	 * @param sApp_Date				=> 적립원업무일자
	 * @param sApp_Site_Code		=> 적립원발생처코드
	 * @param sApp_Pos_No			=> 적립원Pos번호
	 * @param sApp_Receipt_Num		=> 적립원영수증번호
	 * @param ori_pnt_srnb			=> 원포인트일련번호
	 * @param sUse_User_Num			=> 사용사용자회원번호
	 * @param sEtc_Code				=> 기타코드
	 * @param sUnite				=> 단일/합산구매
	 * @param sRtn_Data				=> Return 전문
	 */
	public int Use_Dpoint(String sUser_Num,
						  String sPoint_Kind,
						  long sUse_Amt,
						  String sUse_Code,
						  String sJumun_Num,
						  String sls_date,
						  String sBranch_Cd,
						  String sPos_No,
						  long sReceipt_Num,
						  String sApp_Date,
						  String sApp_Site_Code,
						  String sApp_Pos_No,
						  long sApp_Receipt_Num,
						  String ori_pnt_srnb,
						  String sUse_User_Num,
						  String sEtc_Code,
						  String sUnite,
						  StringBuffer sRtn_Data)
	{
		// START is logged before the settings load, as in Use_Mileage.
		nasdbg.DBG(5, "START: Use_Dpoint");

		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		if(inisetLib.Init_Iniset() < 0)	return -1;

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		// Seventeen values are forwarded by position, so the order must match packLib.Use_Dpoint.
		String sSend_Data= packLib.Use_Dpoint(sUser_Num,
				  			                  sPoint_Kind,
				  			                  sUse_Amt,
				  			                  sUse_Code,
				  			                  sJumun_Num,
				  			                  sls_date,
				  			                  sBranch_Cd,
				  			                  sPos_No,
				  			                  sReceipt_Num,
				  			                  sApp_Date,
				  			                  sApp_Site_Code,
				  			                  sApp_Pos_No,
				  			                  sApp_Receipt_Num,
				  			                  ori_pnt_srnb,
				  			                  sUse_User_Num,
			  			                      sEtc_Code,
			  			                      sUnite,
				  			                  sRtn_Data);
		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Use_Dpoint");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 * ZBR회원 > Dpoint 사용가능관련 정보 확인
	 * @param sUser_Num				=> 사용자 회원번호
	 * @param sPoint_Kind			=> 일렬잔액 연번
	 * @param sUse_Amt				=> 사용액
	 * @param sUse_Code				=> 사용업무코드
	 * @param sJumun_Num			=> 주문번호
	 * @param sls_date				=> 거래일자
	 * @param sBranch_Cd			=> 거래지점코드
	 * @param sPos_No				=> Pos번호
	 * @param sReceipt_Num			=> 영수증번호
	 * @param sApp_Date				=> 적립원업무일자
	 * @param sApp_Site_Code		=> 적립원발생처코드
	 * @param sApp_Pos_No			=> 적립원Pos번호
	 * @param sApp_Receipt_Num		=> 적립원영수증번호
	 * @param ori_pnt_srnb			=> 원포인트일련번호
	 * @param sUse_User_Num			=> 사용자사용자회원번호
	 * @param sEtc_Code				=> 기타코드
	 * @param sUnite				=> 단일/합산구매
	 * @param sRtn_Data				=> Return 전문
	 */
	public int Can_Save_Dpoint(String sUser_Num,
							   String sPoint_Kind,
							   long sUse_Amt,
							   String sUse_Code,
							   String sJumun_Num,
							   String sls_date,
							   String sBranch_Cd,
							   String sPos_No,
							   long sReceipt_Num,
							   String sApp_Date,
							   String sApp_Site_Code,
							   String sApp_Pos_No,
							   long sApp_Receipt_Num,
							   String ori_pnt_srnb,
							   String sUse_User_Num,
							   String sEtc_Code,
							   String sUnite,
							   StringBuffer sRtn_Data)
	{
		// START is logged before the settings load, as in Use_Mileage.
		nasdbg.DBG(5, "START: Can_Save_Dpoint");

		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		if(inisetLib.Init_Iniset() < 0)	return -1;

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		// Same argument list and order as Use_Dpoint; only the builder differs.
		String sSend_Data= packLib.Can_Save_Dpoint(sUser_Num,
												   sPoint_Kind,
												   sUse_Amt,
												   sUse_Code,
												   sJumun_Num,
												   sls_date,
												   sBranch_Cd,
												   sPos_No,
												   sReceipt_Num,
												   sApp_Date,
												   sApp_Site_Code,
												   sApp_Pos_No,
												   sApp_Receipt_Num,
												   ori_pnt_srnb,
												   sUse_User_Num,
												   sEtc_Code,
												   sUnite,
												   sRtn_Data);
		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Can_Save_Dpoint");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 * ZBR회원 > 상품판매 등록 인터페이스
	 * @param sUser_Num				=> 사용자회원번호
	 * @param sSell_Date			=> 통계발생일자
	 * @param sSell_Kind			=> 구매구분코드
	 * @param sJumun_Num			=> 주문번호
	 * @param sSendCount			=> 송신자료홋수
	 * @param sSellAmt				=> 구매합계금액
	 * @param sEmnm					=> 대표상품명
	 * @param sBatch_yn				=> 배치위수송신자료
	 * @param sRtn_Data				=> Return 전문
	 */
	public int Sell_Product(String sUser_Num,
							String sSell_Date,
							String sSell_Kind,
							String sJumun_Num,
							long sSendCount,
							long sSellAmt,
							String sEmnm,
							String sBatch_yn,
							StringBuffer sRtn_Data)
	{
		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		// From here on, START is logged only after the settings load succeeds.
		if(inisetLib.Init_Iniset() < 0) return -1;
		nasdbg.DBG(5, "START: Sell_Product");

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		// The count and total amount are longs forwarded unchecked.
		String sSend_Data= packLib.Sell_Product(sUser_Num,
												sSell_Date,
												sSell_Kind,
												sJumun_Num,
												sSendCount,
												sSellAmt,
												sEmnm,
												sBatch_yn,
												sRtn_Data);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Sell_Product");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 * ZBR회원 > 통합회원 회원탈퇴
	 * @param sUser_Num				=> 사용자회원번호
	 * @param sMemno				=> 통합번호
	 * @param sRtn_Data				=> Return 전문
	 */
	public int Htrs_Mem_Rtn(String sUser_Num,
							String sMemno,
							StringBuffer sRtn_Data)
	{
		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		// Both the member number and the second number are forwarded unchecked.
		if(inisetLib.Init_Iniset() < 0) return -1;
		nasdbg.DBG(5, "START: Htrs_Mem_Rtn");

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		String sSend_Data= packLib.Htrs_Mem_Rtn(sUser_Num,
												sMemno,
												sRtn_Data);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Htrs_Mem_Rtn");
		return sRtn_Data.length();
	}
	//-----------------------------------------------------------------
	/**
	 * ZBR회원 > Dpoint 적립카드결제 내역 조회 인터페이스
	 * @param sMmbr_Nmbr			=> 사용자회원번호
	 * @param sRtn_Data				=> Return 전문
	 */
	public int Recp_Save_Inqry(String sMmbr_Nmbr,
							   StringBuffer sRtn_Data)
	{
		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		// Same flow, keyed only by the member number.
		if(inisetLib.Init_Iniset() < 0) return -1;
		nasdbg.DBG(5, "START: Recp_Save_Inqry");

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		String sSend_Data= packLib.Recp_Save_Inqry(sMmbr_Nmbr,
												   sRtn_Data);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Recp_Save_Inqry");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 * ZBR회원 > Dpoint 적립카드결제 인터페이스
	 * @param sRtn_Data				=> Return 전문
	 */
	public int Recp_Save(String is1,
						 String is2,
						 String is3,
						 String is4,
						 String is5,
						 String is6,
						 String is7,
						 long ii8,
						 long ii9,
						 String is10,
						 String is11,
						 String is12,
						 long ii13,
						 long ii14,
						 String is15,
						 StringBuffer sRtn_Data)
	{
		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		if(inisetLib.Init_Iniset() < 0) return -1;
		nasdbg.DBG(5, "START: Recp_Save");

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		// The argument names carry no meaning, so the position is the only contract with
		// packLib.Recp_Save. The order must match it exactly, because several Strings and longs
		// sit next to each other and a swap still compiles.
		String sSend_Data= packLib.Recp_Save(is1,
											 is2,
											 is3,
											 is4,
											 is5,
											 is6,
											 is7,
											 ii8,
											 ii9,
											 is10,
											 is11,
											 is12,
											 ii13,
											 ii14,
											 is15,
											 sRtn_Data);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: Recp_Save");
		return sRtn_Data.length();
	}




	//-----------------------------------------------------------------
	/**
	 * KYBK > KYBK_Memno_Inqry
	 * @param sale_Date			=> 판매일자
	 * @param sale_Posno		=> 판매 Pos번호
	 * @param sale_Receiptno	=> 영수증번호
	 */
	public int KYBK_Memno_Inqry(String sale_Date,
					  		   String sale_Posno,
					  		   String sale_Receiptno,
							   StringBuffer sRtn_Data)
	{
		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		// The three sale values are forwarded unchecked as Strings.
		if(inisetLib.Init_Iniset() < 0) return -1;
		nasdbg.DBG(5, "START: KYBK_Memno_Inqry");

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		String sSend_Data= packLib.KYBK_Memno_Inqry(sale_Date,
										  	  		sale_Posno,
										  	  		sale_Receiptno,
										  	  		sRtn_Data
												);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: KYBK_Memno_Inqry");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 * KYBK > KYBK_MemInfo_Inqry
	 * @param mem_Gubun			=> 회원 구분
	 * @param mem_Value			=> 사용자 값
	 */
	public int KYBK_MemInfo_Inqry(String mem_Gubun,
							      String mem_Value,
							      StringBuffer sRtn_Data)
	{
		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		// Same flow with a type value and a lookup value, both forwarded unchecked.
		if(inisetLib.Init_Iniset() < 0) return -1;
		nasdbg.DBG(5, "START: KYBK_MemInfo_Inqry");

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		String sSend_Data= packLib.KYBK_MemInfo_Inqry(mem_Gubun,
										  	  		  mem_Value,
										  	  		  sRtn_Data
												);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: KYBK_MemInfo_Inqry");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 * KYBK > KYBK_MemInfo_Update
	 * @param user_Memno		=> 회원번호
	 * @param user_Hp			=> 휴대폰번호
	 * @param user_Email		=> email 주소
	 */
	public int KYBK_MemInfo_Update(	String user_Memno,
									String user_Hp,
									String user_Email,
									StringBuffer sRtn_Data)
	{
		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		// The member number, phone number and e-mail address are forwarded unchecked.
		if(inisetLib.Init_Iniset() < 0) return -1;
		nasdbg.DBG(5, "START: KYBK_MemInfo_Update");

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		String sSend_Data= packLib.KYBK_MemInfo_Update(user_Memno,
										     		   user_Hp,
										    		   user_Email,
													   sRtn_Data
												);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: KYBK_MemInfo_Update");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 * KYBK > KYBK_MemOnInfo_Inqry
	 * @param user_Memno		=> 회원번호
	 * @param user_Memid		=> 회원아이디
	 */
	public int KYBK_MemOnInfo_Inqry(String user_Memno,
								    String user_Memid,
									StringBuffer sRtn_Data)
	{
		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		// Same flow with the member number and member id, both forwarded unchecked.
		if(inisetLib.Init_Iniset() < 0) return -1;
		nasdbg.DBG(5, "START: KYBK_MemOnInfo_Inqry");

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		String sSend_Data= packLib.KYBK_MemOnInfo_Inqry(user_Memno,
										  			    user_Memid,
										  			    sRtn_Data
												);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: KYBK_MemOnInfo_Inqry");
		return sRtn_Data.length();
	}

	//-----------------------------------------------------------------
	/**
	 * KYBK > KYBK_MemOffInfo_Inqry
	 * @param mem_Gubun			=> 회원 구분
	 * @param mem_Value			=> 사용자 값
	 */
	public int KYBK_MemOffInfo_Inqry(String mem_Gubun,
							   		 String mem_Value,
									 StringBuffer sRtn_Data)
	{
		IniSetLib inisetLib= new IniSetLib(sDir_Path, INI_FILENAME, nasdbg);
		// Takes the same arguments as KYBK_MemInfo_Inqry; only the builder differs.
		if(inisetLib.Init_Iniset() < 0) return -1;
		nasdbg.DBG(5, "START: KYBK_MemOffInfo_Inqry");

		// 전문 조합.
		PacketLib packLib= new PacketLib(inisetLib);
		String sSend_Data= packLib.KYBK_MemOffInfo_Inqry(mem_Gubun,
										  	  			 mem_Value,
										  	  			 sRtn_Data
												);

		// 전송.
		LSK_Transaction(inisetLib, packLib, sSend_Data, sRtn_Data);

		nasdbg.DBG(5, "END: KYBK_MemOffInfo_Inqry");
		return sRtn_Data.length();
	}

}
