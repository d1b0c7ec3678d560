/*
 * Sends JSON to the create endpoint over HTTP through put, checks the response body (output,
 * maxSeverity, messages), and then reads PersistClass directly by JDBC on the same DataSource.
 * Nothing is rolled back, so each test uses ids and names of its own. sessions counts the open
 * database sessions, so a test can show that a request released its connection. tearDown resets
 * the global data dir and the thread context for the tests that follow.
 */
package SpringBootDemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tcs.mastercraft.mctype.ServerContext;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.SpringApplicationConfiguration;
import org.springframework.boot.test.TestRestTemplate;
import org.springframework.boot.test.WebIntegrationTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The create service as a client sees it: PUT /api/SpringBootDemo/create, then the rows read back by JDBC.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@SpringApplicationConfiguration(classes = SpringBootDemoApplication.class)
@WebIntegrationTest(randomPort = true)
public class CreateRestTest {

	/**
	 * Filled with the random port the embedded server took.
	 */
	@Value("${local.server.port}")
	private int port;

	@Autowired
	private DataSource dataSource;

	@After
	public void tearDown() {
		// Cleared so that later tests in the same JVM do not start with a data dir left over from
		// this one.
		ServerContext.setGlobalDataDir(null);
		ServerContext.clearThreadContext();
	}

	private ResponseEntity<Map> put(String body) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
		// TestRestTemplate does not throw on a 4xx status, so a refused request still returns its
		// JSON body to read.
		return new TestRestTemplate().exchange("http://127.0.0.1:" + port + "/api/SpringBootDemo/create",
				HttpMethod.PUT, new HttpEntity<String>(body, headers), Map.class);
	}

	private int sessions() {
		// Comparing this count before and after a request shows whether the request closed the
		// connection it opened.
		return new JdbcTemplate(dataSource).queryForObject("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS", Integer.class);
	}

	@Test
	public void createStoresTheRowWithVersionOne() {
		// Counted before the request.
		int sessions = sessions();
		ResponseEntity<Map> response = put("{\"id\":101,\"name\":\"one\"}");
		// the connection the call opened is closed again
		assertEquals(sessions, sessions());
		assertEquals(200, response.getStatusCode().value());
		assertEquals("Created Successfully", response.getBody().get("output"));
		assertEquals(0, response.getBody().get("maxSeverity"));
		assertEquals(Collections.emptyList(), response.getBody().get("messages"));
		Map<String, Object> row = new JdbcTemplate(dataSource).queryForMap(
				"SELECT name, persistclassVer, dmLastUpdateDate FROM PersistClass WHERE id = ?", 101);
		// The map's keys are the upper-case column labels the database returns.
		assertEquals("one", row.get("NAME"));
		assertEquals(1, row.get("PERSISTCLASSVER"));
		assertNotNull(row.get("DMLASTUPDATEDATE"));
	}

	// A left-out id and "id": null are both a missing mandatory attribute.
	@Test
	public void missingIdIsAnErrorMessageAndNoRow() {
		// Both bodies pass through the same checks, and the body is given as the assertion message
		// so that a failure shows which one it was.
		for (String body : new String[] {"{\"name\":\"noId\"}", "{\"id\":null,\"name\":\"nullId\"}"}) {
			Map result = put(body).getBody();
			assertEquals(body, 4, result.get("maxSeverity"));
			assertEquals(body, "", result.get("output"));
			Map message = (Map) ((List<Map>) result.get("messages")).get(0);
			assertEquals(4, ((Map) message.get("message")).get("messageType"));
			assertEquals("Mandatory attribute missing in PersistClass:Not Specified :List Of Manadatory"
					+ " Attributes Not Specified Are :  id  .", message.get("text"));
		}
		// Neither body has an id, so their rows are looked for by name.
		assertEquals(0, (int) new JdbcTemplate(dataSource).queryForObject(
				"SELECT COUNT(*) FROM PersistClass WHERE name IN (?, ?)", Integer.class, "noId", "nullId"));
	}

	@Test
	public void repeatedIdIsRefused() {
		// The first PUT stores the row; the second, with the same id, gets HTTP 400 with severity
		// 4.
		assertEquals(200, put("{\"id\":102,\"name\":\"first\"}").getStatusCode().value());
		ResponseEntity<Map> response = put("{\"id\":102,\"name\":\"second\"}");
		assertEquals(400, response.getStatusCode().value());
		assertEquals(4, response.getBody().get("maxSeverity"));
		// The refused request left the first row's name unchanged.
		assertEquals("first", new JdbcTemplate(dataSource).queryForObject(
				"SELECT name FROM PersistClass WHERE id = ?", String.class, 102));
	}
}
