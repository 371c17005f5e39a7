/*
 * Runs DataAccessImpl against a Derby network server, giving each test a fresh table t whose id
 * column is an identity, so saved rows get keys 1, 2 and so on.
 */
package dataaccess;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.List;
import org.apache.derby.drda.NetworkServerControl;
import org.junit.*;

public class DataAccessImplTest {
	DataAccess access = new DataAccessImpl();
	Example dao = new Example("CREATE TABLE t (id INT GENERATED ALWAYS AS IDENTITY, name VARCHAR(9))");

	@BeforeClass
	public static void startServer() throws Exception {
		// Derby keeps its databases under a new temp directory, so each run starts empty.
		System.setProperty("derby.system.home", Files.createTempDirectory("derby").toString());
		NetworkServerControl server = new NetworkServerControl();
		server.start(null);
		// Pings up to 100 times, 100 ms apart (about ten seconds), and the final ping throws if
		// the server never answered.
		for (int i = 0; i < 100; i++) {
			try {
				server.ping();
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		server.ping();
	}

	@Before
	public void createTable() throws Exception {
		access.createConnection(dao);
		// CREATE TABLE generates no key, so save returns null; the insert set next makes later
		// saves add a row named a.
		assertNull(access.save());
		dao.query = "INSERT INTO t (name) VALUES ('a')";
	}

	@After
	public void dropTable() throws Exception {
		dao.query = "DROP TABLE t";
		access.save();
		access.releaseConnection();
	}

	@Test
	public void saveAndReadThroughTheHeldDao() throws Exception {
		assertEquals(1, (int) access.save());
		assertEquals(2, (int) access.save());
		dao.query = "SELECT id, name FROM t";
		access.read();
		assertEquals(List.of("1 a", "2 a"), dao.rows);
	}

	@Test
	public void deleteCountsDeletedRows() throws Exception {
		access.save();
		access.save();
		dao.query = "DELETE FROM t";
		assertEquals(2, (int) access.delete());
	}

	@Test
	public void atomicReadSeesCommittedNotRolledBackSaves() throws Exception {
		access.startTransaction();
		access.saveWithinTransaction(dao);
		access.rollback();
		access.startTransaction();
		access.saveWithinTransaction(dao);
		access.commit();
		Example select = new Example("SELECT id, name FROM t");
		access.atomicRead(select);
		// Expecting id 2 shows the rolled-back insert still used up id 1.
		assertEquals(List.of("2 a"), select.rows);
	}

	@Test(expected = DatabaseException.class)
	public void sqlOnMissingTableThrows() throws Exception {
		access.atomicRead(new Example("SELECT id, name FROM missing"));
	}
}
