/*
 * Runs the plugin from start to finish through the Server stub's main. Each argument to run
 * becomes one typed line on standard input, and everything sent to the player is captured from
 * standard output. Each test then checks the end of that transcript, or the saved config file.
 * Every test starts from a fresh temporary data folder.
 */
package be.mc.woutwoot.NoobResponse;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NoobResponseTest {

	@TempDir
	Path dir;

	String run(String... lines) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
		System.setOut(new PrintStream(out, true, UTF_8));
		try {
			// Passing dir makes the plugin's data folder dir/<plugin name>, so no earlier save
			// leaks into a test.
			Server.main(new String[] { dir.toString() });
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			// Restored in finally so a failing run still leaves the test runner's output
			// uncaptured.
			System.setOut(stdout);
		}
		return out.toString(UTF_8);
	}

	@Test
	void addThenChat() {
		assertTrue(run("/nr add Where_is_spawn Walk_north", "where is SPAWN?", "hi")
				.endsWith("spawn\n\u00a7c[NoobResponse] Walk north\n"));
	}

	@Test
	void tag() {
		assertTrue(run("/nr tag T", "can i get op?").endsWith("\u00a7c[T] No!\n"));
	}

	@Test
	void list() {
		assertTrue(run("/nr add a b", "/nr list").endsWith(":\n\u00a79can i get op ==> No!\n\u00a79a ==> b\n"));
	}

	@Test
	void removeOnlyTheWholeQuestionInAnyCase() {
		assertTrue(run("/nr add can_i x", "/nr remove Can_I", "/nr list").endsWith(":\n\u00a79can i get op ==> No!\n"));
	}

	@Test
	void saveThenReload() {
		assertTrue(run("/nr add x y", "/nr save", "/nr tag T", "/nr remove x", "/nr reload", "x").endsWith("e] y\n"));
	}

	@Test
	void stopSaves() throws Exception {
		run("/nr add a b", "/nr tag T", "stop", "/nr tag U");
		// The "stop" line ends the input loop before "/nr tag U", so the file shows T, written
		// when the plugin is disabled.
		assertTrue(Files.readString(dir.resolve("NoobResponse/config.yml")).matches("(?s)chat_tag: T\n.*a:b.*"));
	}

	@Test
	void wrongFormGetsHelp() {
		// Three pieces after the split mean "Commands list:" appeared twice, once for each
		// malformed command.
		assertEquals(3, run("/nr add a", "/nr").split("Commands list:").length);
	}

	@Test
	void answerWithColon() {
		assertTrue(run("/nr add time It_is_12:30", "what time is it").endsWith("] It is 12:30\n"));
	}
}
