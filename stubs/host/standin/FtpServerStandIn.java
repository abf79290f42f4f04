// Stand-in for the shop's FTP server (ftp.acuario.example), which can't be had: Apache FtpServer on
// this machine's port 21 with the user and password that main names, serving one folder. When it
// starts it builds aqa.db3 there from stubs/ftp/aqa.sql (with Android's SQLite, so it runs in the
// phone's stand-in) and copies the pictures of stubs/ftp/files.
package standin;

import android.database.sqlite.SQLiteDatabase;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.ftplet.UserManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.stream.Stream;

public class FtpServerStandIn {
	private static final File DATA = new File("stubs/ftp");
	private final FtpServer server;
	public final File root;

	public FtpServerStandIn() throws Exception {
		root = Files.createTempDirectory("ftp").toFile();
		copy(new File(DATA, "files").toPath(), root.toPath());
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(root, "aqa.db3"), null);
		for (String statement : Files.readString(new File(DATA, "aqa.sql").toPath(), StandardCharsets.UTF_8).split(";\n"))
			if (!statement.replaceAll("(?m)^--.*$", "").isBlank())
				db.execSQL(statement);
		db.close();
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setPort(21);
		listener.setServerAddress("127.0.0.1");
		factory.addListener("default", listener.createListener());
		PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
		users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
		UserManager manager = users.createUserManager();
		BaseUser user = new BaseUser();
		user.setName("acuario.example");
		user.setPassword("FTP_PASSWORD");
		user.setHomeDirectory(root.getPath());
		user.setAuthorities(Collections.singletonList(new ConcurrentLoginPermission(0, 0)));
		manager.save(user);
		factory.setUserManager(manager);
		server = factory.createServer();
		server.start();
	}

	private static void copy(Path from, Path to) throws IOException {
		try (Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(target);
				else
					Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	public void stop() {
		server.stop();
	}
}
