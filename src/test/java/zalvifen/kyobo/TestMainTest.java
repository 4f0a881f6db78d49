/*
 * Runs TestMain's menu end to end against an in-process HostStub. It feeds four input lines
 * through a replaced standard input and checks the prompts and replies written to standard output.
 */
package zalvifen.kyobo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * TestMain as a user runs it from the repository root: it reads C:/Kyobo_Point32.ini, so the host
 * stand-in is started on the port named there.
 */
class TestMainTest
{
	@Test
	void Menu_sends_the_choice_and_prints_the_reply() throws IOException
	{
		IniSetLib ini = new IniSetLib("C://", "Kyobo_Point32.ini", new DbgLib());
		// Must give 0 before the port is read, since Get_Svr_Port(0) on an empty server list would
		// throw.
		assertEquals(0, ini.Init_Iniset());
		HostStub host = new HostStub(ini.Get_Svr_Port(0));
		Thread t = new Thread(host);
		t.setDaemon(true);
		t.start();

		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		// One prompt per input line, which the count below checks.
		System.setIn(new ByteArrayInputStream("0\n11\n7\n-1\n".getBytes()));
		System.setOut(new PrintStream(bOut, true, "UTF-8"));
		try {
			TestMain.main(new String[0]);
		} finally {
			// Restored even when main throws, so later tests keep the real streams.
			System.setIn(in);
			System.setOut(out);
		}
		String sOut = bOut.toString("UTF-8");
		// Four prompts split the output into five pieces, hence the minus one.
		assertEquals(4, sOut.split("input Menu NO").length - 1);
		assertTrue(sOut.contains("FREPSave_Mileage"));
		assertTrue(sOut.contains("FREPInqry_Mileage"));
		assertTrue(sOut.contains("RTN:105"));
		assertTrue(sOut.endsWith("Program END \n"));
	}
}
