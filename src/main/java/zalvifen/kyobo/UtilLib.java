package zalvifen.kyobo;

/**
 * Base of Kyobo_Point32 and TcpLib: reads fields of a packet by their byte position.
 */
public class UtilLib
{
	/**
	 * 전문 항목 추출: the iLen bytes at the 1-based byte position iPos of the text's MS949 form,
	 * decoded back to a String. A Korean character takes two bytes. A text shorter than the field
	 * gives what there is, and an empty String when it ends before iPos.
	 */
	public static String DecodeKOR(String sData, int iPos, int iLen)
	{
		byte[] bData = sData.getBytes(TcpLib.MS949);
		int iStart = Math.min(iPos - 1, bData.length);

		return new String(bData, iStart, Math.min(iLen, bData.length - iStart), TcpLib.MS949);
	}
}
