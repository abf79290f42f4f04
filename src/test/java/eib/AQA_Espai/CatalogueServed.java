package eib.AQA_Espai;

import org.junit.After;
import org.junit.Before;

import standin.FtpServerStandIn;
import standin.Phone;

/** Tests that start the app with the FTP server's stand-in serving the catalogue. */
public abstract class CatalogueServed {
	protected FtpServerStandIn ftp;
	protected Phone phone;

	@Before
	public void startWithCatalogue() throws Exception {
		ftp = new FtpServerStandIn();
		phone = new Phone().launch();
	}

	@After
	public void stopServer() {
		ftp.stop();
	}
}
