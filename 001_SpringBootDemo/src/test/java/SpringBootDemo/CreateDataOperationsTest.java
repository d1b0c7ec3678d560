/*
 * Runs the persistence calls of PersistClass (create, get, modify, delete, exists) directly,
 * through the entity manager placed in ServerContext, and checks their status codes, version
 * numbers and the messages they leave on the thread. created opens a transaction, binds the entity
 * manager and creates one row, so every test must call it first. tearDown rolls that same
 * transaction back and clears the thread context, so no row outlives a test.
 */
package SpringBootDemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.errlib.MessageArray;
import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.SpringApplicationConfiguration;
import org.springframework.boot.test.WebIntegrationTest;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * PersistClass get, modify, delete and exists on rows made by create, in a transaction that is
 * rolled back afterwards, as service code runs them: through the entity manager of the context.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@SpringApplicationConfiguration(classes = SpringBootDemoApplication.class)
@WebIntegrationTest(randomPort = true)
public class CreateDataOperationsTest {

	/**
	 * Bound into ServerContext by created, so the PersistClass calls use the same persistence
	 * context as the open test transaction.
	 */
	@PersistenceContext
	private EntityManager entityManager;

	@Autowired
	private PlatformTransactionManager transactionManager;

	/**
	 * Set by created and ended by tearDown.
	 */
	private TransactionStatus transaction;

	private PersistClass created(int iId) {
		// The transaction is begun before the entity manager is bound, so every write below joins
		// it and is undone by the rollback.
		transaction = transactionManager.getTransaction(new DefaultTransactionDefinition());
		ServerContext.getServerContextObject().setEntityManager(entityManager);
		PersistClass record = new PersistClass();
		record.setId(iId);
		record.setName("first");
		// Status 0 is success; the new row starts at version 1, as the stale read shows.
		assertEquals(0, record.create().getValue());
		return record;
	}

	@After
	public void tearDown() {
		transactionManager.rollback(transaction);
		ServerContext.clearThreadContext();
	}

	@Test
	public void staleAndMissingRowsAreReported() {
		PersistClass record = created(301);
		PersistClass stale = new PersistClass();
		stale.setId(301);
		// A second object with the same id loads the row, and keeps version 1 from here on.
		assertEquals(0, stale.get().getValue());
		assertEquals("first", stale.getName());
		assertEquals(1, stale.getPersistClassVer());
		record.setName("second");
		assertEquals(0, record.modify().getValue());
		// A successful modify raises the caller's version from 1 to 2, while the stale copy still
		// holds 1.
		assertEquals(2, record.getPersistClassVer());
		// The stale copy's version 1 now lags the row's 2, so both modify and delete on it return
		// 100008.
		assertEquals(100008, stale.modify().getValue());
		assertEquals(100008, stale.delete().getValue());
		assertEquals(0, record.delete().getValue());
		// Once the row is deleted, modify returns 6.
		assertEquals(6, record.modify().getValue());
		// Each failed call above added one message, in call order, and the successful calls added
		// none.
		List<Integer> codes = new ArrayList<Integer>();
		MessageArray messages = ServerContext.getMessageArray();
		for (int i = 0; i < messages.nElem(); i++) {
			codes.add(messages.getMessageAt(i).getCode());
		}
		assertEquals(Arrays.asList(100008, 100008, 6), codes);
		// The highest severity reached is 4, the error level.
		assertEquals(4, ServerContext.getMaxSeverity());
		// Unlike the calls above, exists and get report a missing row by throwing
		// MasterCraftException rather than by returning a status.
		try {
			PersistClass.exists(301);
			fail("exists on a missing row");
		} catch (MasterCraftException expected) {
		}
		try {
			stale.get();
			fail("get on a missing row");
		} catch (MasterCraftException expected) {
		}
	}

	// The caller's copy keeps the version the row was written with, also past 9999.
	@Test
	public void modifyKeepsTheCallersVersionWithTheRow() {
		PersistClass record = created(302);
		// The bulk update changes the stored version without going through the entity, so the copy
		// is then set to match it.
		entityManager.createQuery("UPDATE PersistClass SET persistclassVer = :version WHERE id = :id")
				.setParameter("version", 9998).setParameter("id", 302).executeUpdate();
		record.setPersistClassVer(9998);
		assertEquals(0, record.modify().getValue());
		assertEquals(9999, record.getPersistClassVer());
		// This modify starts from 9999, so it checks that the stored version and the copy's
		// version still agree after five digits.
		assertEquals(0, record.modify().getValue());
	}
}
