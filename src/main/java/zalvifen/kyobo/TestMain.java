package zalvifen.kyobo;

import java.util.Scanner;

/**
 * Console driver: each menu choice sends one request through Kyobo_Point32 with fixed sample
 * arguments and prints the reply.
 */
public class TestMain
{

    public static void main(String[] args) {
        
        Scanner		scan = new Scanner(System.in);
        int 		rtn;
        
        while( true )	{
        	
			// Menu numbers select the matching case in Call_Sub; 22 starts the endless loop.
			System.out.println("1. HTRS_MEM_INQRY\t: ");
			System.out.println("2. HTRS_MEM_INFO\t\t: ");
			System.out.println("3. MERGE_MEM_INFO\t: ");
			System.out.println("4. ORDER_COUNT\t\t: ");
			System.out.println("5. LEAVE_MEM_INFO\t: ");
			System.out.println("6. INQRY_MEM_INFO\t: ");
			System.out.println("7. INQRY_MILEAGE\t\t: ");
			System.out.println("8. USE_MILEAGE\t\t: ");
			System.out.println("9. CAN_SAVE_MILEAGE\t: ");
			System.out.println("10. CAN_USE_MILEAGE\t: ");
			System.out.println("11. SAVE_MILEAGE\t\t: ");
			System.out.println("12. INQRY_DPOINT\t\t: ");
			System.out.println("13. CAN_USE_DPOINT\t: ");
			System.out.println("14. SAVE_DPOINT\t\t: ");
			System.out.println("15. USE_DPOINT\t\t: ");
			System.out.println("16. CAN_SAVE_DPOINT\t: ");
			System.out.println("17. SELL_PRODUCT\t\t: ");
			System.out.println("18. HTRS_MEM_RTN\t\t: ");
			System.out.println("19. RECP_SAVE_INQRY\t\t: ");
			System.out.println("20. RECP_SAVE\t\t: ");
			System.out.println("21. RECP_SAVE\t\t: ");
			System.out.println("22. 무한테스트\t\t: ");
			System.out.println();
			System.out.print("( 1 ~ 20사이 이외의 값 프로그램 종료) ");
			System.out.println();
			System.out.print("input Menu NO : ");
			// nextInt throws on non-numeric input, which ends the program.
			rtn = scan.nextInt();
			
			// Choice 22 never returns, because Call_Sub_Loop loops forever, so the range check
			// below only ever sees other values.
			if( rtn == 22)
				Call_Sub_Loop();
			
			// Negative values and values above 22 end the program. 0 passes this check, matches no
			// case in Call_Sub, and the menu is drawn again.
			if( ( rtn < 0 ) || ( rtn >22 ) )	{
				 System.out.println("Program END ");
				 return;
			}
			
			Call_Sub(rtn);
        }
    }
    
    /**
     * Runs exactly one request per call. A new Kyobo_Point32 and a new reply buffer are made each
     * time, so no reply from an earlier choice is printed. Every case prints sRtn_Data and its
     * length; iRtn, the call's own result code, is never printed.
     */
    static void Call_Sub(int rtn) {
        
        // The same path is given to Kyobo_Point32 in Call_Sub_Loop.
        String 	sDir_Path = "C://";
        StringBuffer 	sRtn_Data= new StringBuffer();
        int		iRtn = 0;
        Kyobo_Point32 kyobo32 = new Kyobo_Point32(sDir_Path);
        
        switch(rtn)	{
        case 1:
        	iRtn = kyobo32.Htrs_Mem_Inqry("1", "6201011234567", "01000000000", "testuser0@mail.example", "홍길동", "19800101", "101", sRtn_Data);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
	      break;
	
        case 2:
			iRtn = kyobo32.Htrs_Mem_Info( "200004960",  	sRtn_Data	);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
          break;
          
        case 3:
			// The arguments are positional and must follow the Merge_Mem_Info parameter order. The
			// trailing comments name each field.
			iRtn = kyobo32.Merge_Mem_Info ( "12345678909",          // korai_no      
			  		   				        "testuser1",      		// 사용자 Kornet ID 
			  		   				        "홍길동",           	// 이름          
			  		   				        "Pack",          			// 비밀번호      
			  		   				        "01000000001",  		// 핸드폰        
			  		   				        "Y",     				// SMS 수신 여부 
			  		   				        "100",  				// 연락처 국가   
			  		   				        "101",    			// 연락처 지역   
			  		   				        "Y",    				// EMail수신 여부
			  		   				        "testuser1@mail.example",   	// EMail 주소 
			  		   				        "Y",       				// 태양력 구분   
			  		   				        "20100627",       			// 태양력 날짜   
			  		   				        "S",       				// 음력 구분     
			  		   				        "19870627",     		// 음력 날짜     
			  		   				        "H",          			// 사용자 성별   
			  		   				        "100",    				// 국제번호      
			  		   				        "110",     				// 일반 전화번호 
			  		   				        "테스트시 테스트구 테스트동",  				// 보내는 주소   
			  		   				        "1-1 테스트빌 B01",       			// 상세 주소     
			  		   				        "1",          			// 상품 선택     
			  		   				        "1",         				// 우편물 발송   
			  		   				        "테스트빌",   				// 주소 별칭     
			  		   				        "020000000",            	// 일반전화      
			  		   				        "01000000002",  			// 핸드폰        
			  		   				        "100",     				// 국가코드      
			  		   				        "110",  				// 도시코드      
			  		   				        "샘플시 샘플구 샘플동", 				// 받는사람 주소 
			  		   				        "100-1",          			// 받는사람 상세 
			  		   				        "샘플빌딩 3층 ",  		// 받는사람 상세2
			  		   				        "1",     				// 회사 및 집주소 
			  		   				        "샘플상사",   				// 회사명        
			  		   				        "020000001",         		// 부서명        
			  		   				        "1",         			// 개인, 회사주소
			  		   				        sRtn_Data	);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
          break;
        case 4:
			iRtn = kyobo32.Order_Count  ("32007245939", 		sRtn_Data	);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
          break;
          
        case 5:
			iRtn = kyobo32.Leave_Mem_Info  ("62011312558",  	sRtn_Data	);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
          break;
          
        case 6:
			iRtn = kyobo32.Inqry_Mem_Info(	"1",    			// 가입자 구분  
						   			"",    				// 주민등록번호 
						   			"01012345678",   	// 핸드폰       
						   			"testuser1",       // 사용자 ID    
						   			"Park",       		// 이름         
						   			"620101",  			// 생년월일     
						   			"101",      		// 지역         
						   			sRtn_Data	);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
          break;
          
        case 7:
			// An eight-digit number, unlike the six-digit "002318" used by cases 8 to 12.
			iRtn = kyobo32.Inqry_Mileage	( 	"00231822",		sRtn_Data	);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
          break;
          
        case 8:
			// Cases 8 to 11 share korai_no "002318" and 1004 points. Cases 8 and 9 send mileage
			// "520", and cases 10 and 11 send "521".
			iRtn = kyobo32.Use_Mileage	 	( 	"002318",     			// korai_no    
						   		    "520",      		// 마일리지    
						   		    1004,  			// 사용 포인트 
						   		    "12",  				// 처리내용    
						   		    "12",            	// POS번호     
						   		    "unite",          		// 적립구분    
			   		                sRtn_Data	);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
          break;
          
        case 9:
			iRtn = kyobo32.Can_Save_Mileage	 	( 	"002318",     		// korai_no    
						   		   "520",      			// 마일리지    
						   		   1004,   				// 적립   포인트 
						   		   "12",  				// 처리내용    
						   		   "12",            	// POS번호     
						   		   "unite",          	// 적립구분    
			                       sRtn_Data	);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
          break;
          
        case 10:
			iRtn = kyobo32.Can_Use_Mileage( 	"002318",     		// korai_no    
						   		   "521",      			// 마일리지    
						   		    1004,    			// 사용 포인트 
						   		   "11",  				// 처리내용    
						   		   "11",            	// POS번호     
						   		   "unite",          	// 적립구분    
			                       sRtn_Data	);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
          break;

        case 11:
			iRtn = kyobo32.Save_Mileage( 	"002318",     			// korai_no    
						  	"521",      			// 마일리지    
						  	1004,   				// 적립   포인트 
						  	"11",  					// 처리내용    
						  	"11",             		// POS번호     
						  	"unite",          		// 적립구분    
			              	sRtn_Data	);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
          break;
    	 	
		case 12:
			iRtn = kyobo32.Inqry_Dpoint		( 	"002318",     		// korai_no 
						   					sRtn_Data	);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
			  	break;
			
		case 13:
			// Each sample value repeats its argument position (11111111111, 222, 33333333, and so
			// on). A value found in the sent or received data can thus be traced straight back to
			// its argument. The bracketed codes give each field's type and width.
			iRtn = kyobo32.Can_Use_Dpoint(
							   "11111111111",           //카드번호        ( C8 ) 
							   "222",            		//발급사코드      ( C3 )
							   "33333333",            	//결재일자        ( C8 )
							   "44444444",              //매장코드        ( N8 )
							   555555,      		//총거래금액      (N12)
							   "666",            		//거래구분        ( C3 )
							   "777777777777",        //할인금액        (N12)
							   "888",          			//카드사 결재시각 ( N6 ) .
							    "9999",               	//결재시각        ( N6 ) .
							   "101010101",            	//카드사 거래번호 ( C9 ) 
							   11111111,   		//거래번호        (N10)
							    "121",			//유효성체크결과    ( N2 )
							    "1313",     		//처리결과          ( C4 )
							   "141414141",         //카드사 승인번호   ( C9 )
							    151551,		//당일잔여포인트,    (N15)
							    "16",				//총누적포인트      (N10)
							    "17171",			//처리결과메세지    ( C1 )
							    "1818",				//카드사 취소 날짜  ( C8 )
							    "1919",				//카드사 취소 시간  ( C6 )
			                    sRtn_Data	);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
			 break;
					     
		case 14:
			// Same argument list and sample values as Can_Use_Dpoint in case 13, so the two
			// replies can be compared.
			iRtn = kyobo32.Save_Dpoint(
							   "11111111111",           //카드번호        ( C8 ) 
							   "222",            		//발급사코드      ( C3 )
							   "33333333",            	//결재일자        ( C8 )
							   "44444444",              //매장코드        ( N8 )
							   555555,      		//총거래금액      (N12)
							   "666",            		//거래구분        ( C3 )
							   "777777777777",        //할인금액        (N12)
							   "888",          			//카드사 결재시각 ( N6 ) .
							    "9999",               	//결재시각        ( N6 ) .
							   "101010101",            	//카드사 거래번호 ( C9 ) 
							   11111111,   		//거래번호        (N10)
							    "121",			//유효성체크결과    ( N2 )
							    "1313",     		//처리결과          ( C4 )
							   "141414141",         //카드사 승인번호   ( C9 )
							    151551,		//당일잔여포인트,    (N15)
							    "16",				//총누적포인트      (N10)
							    "17171",			//처리결과메세지    ( C1 )
							    "1818",				//카드사 취소 날짜  ( C8 )
							    "1919",				//카드사 취소 시간  ( C6 )
			                    sRtn_Data	);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
			   break;
					     
					     
		case 15:
			// The samples are numbered by position again. Arguments 3, 9 and 13 go in as numbers
			// and the rest as strings, so the order must match the Use_Dpoint parameter types.
			iRtn = kyobo32.Use_Dpoint(
							   "11111",               	//카드번호        ( C5 ) 
							   "222",            		//발급사코드      ( C3 )
							    3,            			//적립포인트      (N10)
							    "4",            		//거래명          ( C1 )
							    "5",              		//처리번호        ( C1 )
							    "6",        			//처리구분        ( C1 )
			                    "7",          			//정보            ( C1 ) .
			                    "888888",               //결재일자        ( C8 )
			                    9,            	//매장코드        ( N9 ) .
			                    "10",            		//잔여           ( C2 )
								"11",            		//티에스엔포인트  ( C2 ) 
							    "12",              		//브랜드훈련      ( C2 )
			                    13,        			//티에스엔포인트  ( C2 )
			                    "14",     			// 브랜드 잔액    ( N9 ) 
			                    "15",          			//포인트 가맹책버 ( C2 ) .
			                    "16",					//포인트 가맹지점 ( C3 )
			                    "17",					//포인트 가맹사원 ( C5 )
			                    sRtn_Data	);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
			  break;
			  
		case 16:
			// Same arguments as Use_Dpoint in case 15.
			iRtn =  kyobo32.Can_Save_Dpoint(
							   "11111",               	//카드번호        ( C5 ) 
							   "222",            		//발급사코드      ( C3 )
							    3,            			//적립포인트      (N10)
							    "4",            		//거래명          ( C1 )
							    "5",              		//처리번호        ( C1 )
							    "6",        			//처리구분        ( C1 )
			                    "7",          			//정보            ( C1 ) .
			                    "888888",               //결재일자        ( C8 )
			                    9,            	//매장코드        ( N9 ) .
			                    "10",            		//잔여           ( C2 )
								"11",            		//티에스엔포인트  ( C2 ) 
							    "12",              		//브랜드훈련      ( C2 )
			                    13,        			//티에스엔포인트  ( C2 )
			                    "14",     			// 브랜드 잔액    ( N9 ) 
			                    "15",          			//포인트 가맹책버 ( C2 ) .
			                    "16",					//포인트 가맹지점 ( C3 )
			                    "17",					//포인트 가맹사원 ( C5 )
			                    sRtn_Data	);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
			  break;
			  
		case 17:
			// Only 123 and 668 are ints; the other arguments are strings.
			iRtn =  kyobo32.Sell_Product(	"123456789",    		// 정산일     
								        "20121009",				// 전문 구분  
						                "101",                	// 개별 구분  
						                "1234587",              // 상품 목록  
						                123,      				// 상품갯수   
						                668,              		// 취소금액   
						                "kim",          		// 성명       
						                "1",          			// 이름       
			                sRtn_Data	);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
			break;
					     
		case 18:
			// 응답 테스트  
			iRtn = kyobo32.Htrs_Mem_Rtn("22", "33", sRtn_Data);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
			 break;
			 
		case 19:
			iRtn =  kyobo32.Recp_Save_Inqry("231321", sRtn_Data);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
			break;
			
		case 20:
			// Mostly empty or blank strings. The values 8, 9, 13, 14 and "15" match their argument
			// positions.
			iRtn = kyobo32.Recp_Save( 													   
							  " ",
							  "",
							  "",
							  "",
							  "", 
						      "",
							  "",
							  8,
							  9,
							  " ",
							  " ",
							  " ",
							  13,
							  14,
							  "15", 

			                    sRtn_Data	);
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
			 break;
			
		case 21:
			iRtn = kyobo32.KYBK_MemInfo_Update( "1",        // 작업구분
									  "123213",     // RRN NO
									  "24242",      // 카드접수번호
													
									  sRtn_Data );
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();
			break;
			
			
        }   
        
    }
    static void Call_Sub_Loop() {
        
        String 	sDir_Path = "C://";
        StringBuffer 	sRtn_Data= new StringBuffer();
        int		iRtn = 0;
        Kyobo_Point32 kyobo32 = new Kyobo_Point32(sDir_Path);
        
        // i is incremented before the switch, so the first pass uses 2. i % 6 then cycles 2, 3, 4,
        // 5, 0, 1. 2 calls Order_Count, and 0 and 1 call Htrs_Mem_Info with two different numbers.
        // 3, 4 and 5 call nothing and print the previous reply again.
        int	i = 1;
        
        // There is no exit; this runs until the process is stopped. One Kyobo_Point32 and one
        // reply buffer serve every pass, so a reply stays in the buffer until the next call
        // replaces it.
        while( true )	{
        	
        	i++;
	       	
	        // Values 3, 4 and 5 match no case.
	        switch( i % 6 )	{
	        
	        case 0:
				iRtn = kyobo32.Htrs_Mem_Info( "200004960",  	sRtn_Data	);
				break;
	
	        case 1:
	        	iRtn = kyobo32.Htrs_Mem_Info( "1233",  	sRtn_Data	);
	        	break;
	        
	        case 2:
				iRtn = kyobo32.Order_Count  ("002318", 		sRtn_Data	);
				break;
	        }
	        
	        System.out.println("응답 데이터");
	        System.out.println(sRtn_Data);
        	System.out.println("RTN:"+sRtn_Data.length());
        	System.out.println();

        }
        
    }
}
