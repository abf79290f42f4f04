// Stand-in for the Basic4Android runtime's Net library: FTP downloads over commons-net, one at a
// time in the background, with their events raised on the main thread. A file appears under its
// name only once it is whole.
package anywheresoftware.b4a.net;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import anywheresoftware.b4a.BA;

public class FTPWrapper {
	private static final ExecutorService queue = Executors.newSingleThreadExecutor();
	private String eventName, host, user, password;
	private int port;

	public void Initialize(BA ba, String eventName, String host, int port, String user, String password) {
		this.eventName = eventName.toLowerCase(BA.cul);
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	public void DownloadFile(BA ba, String serverPath, boolean asciiFile, String dir, String fileName) {
		queue.execute(() -> {
			Exception error = null;
			try {
				download(ba, serverPath, asciiFile, new File(dir, fileName));
			} catch (Exception e) {
				error = e;
			}
			Exception failure = error;
			BA.post(() -> {
				if (failure != null)
					ba.setLastException(failure);
				ba.raiseEvent(null, eventName + "_downloadcompleted", serverPath, failure == null);
			});
		});
	}

	private void download(BA ba, String serverPath, boolean ascii, File target) throws IOException {
		FTPClient client = new FTPClient();
		client.setConnectTimeout(10000);
		client.setDefaultTimeout(10000);
		client.connect(host, port);
		try {
			if (!client.login(user, password))
				throw new IOException("Login failed: " + client.getReplyString().trim());
			// Transfers always use passive mode here, while Basic4Android's FTP object works in
			// active mode unless its PassiveMode property is set.
			client.enterLocalPassiveMode();
			client.setFileType(ascii ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
			FTPFile[] found = client.listFiles(serverPath);
			long total = found.length == 1 ? found[0].getSize() : -1;
			File part = new File(target.getPath() + ".part");
			InputStream in = client.retrieveFileStream(serverPath);
			if (in == null)
				throw new IOException(client.getReplyString().trim());
			try (OutputStream out = new FileOutputStream(part)) {
				byte[] buffer = new byte[8192];
				long current = 0;
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
					current += n;
					long now = current;
					BA.post(() -> ba.raiseEvent(null, eventName + "_downloadprogress", serverPath, now, total));
				}
			} finally {
				in.close();
			}
			if (!client.completePendingCommand())
				throw new IOException(client.getReplyString().trim());
			if (!part.renameTo(target))
				throw new IOException("Cannot write " + target);
		} finally {
			client.disconnect();
		}
	}
}
