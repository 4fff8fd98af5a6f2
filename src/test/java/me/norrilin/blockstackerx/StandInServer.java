package me.norrilin.blockstackerx;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Runs the start command's main class, the stand-in server console, in a new JVM on a server
 * folder, as a server start does; the plug-in keeps state in static fields.
 */
final class StandInServer {

	private static Process start(Path folder, String... lines) throws IOException {
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), "standin.Console", folder.toString())
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		Writer in = new java.io.OutputStreamWriter(process.getOutputStream(), UTF_8);
		in.write(String.join("\n", lines) + "\n");
		in.flush();
		return process;
	}

	/** Console output of the lines, then the end of input, which stops the server. */
	static String run(Path folder, String... lines) throws Exception {
		Process process = start(folder, lines);
		process.getOutputStream().close();
		String out = new String(process.getInputStream().readAllBytes(), UTF_8);
		process.waitFor();
		return out;
	}

	/** Console output up to the first line that starts with last; then the server is killed. */
	static String runAndKill(Path folder, String last, String... lines) throws Exception {
		Process process = start(folder, lines);
		StringBuilder out = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), UTF_8));
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			out.append(line).append('\n');
			if (line.startsWith(last)) {
				break;
			}
		}
		process.destroyForcibly().waitFor();
		return out.toString();
	}

	static Path data(Path folder, String file) {
		return folder.resolve("plugins/BlockStackerX/" + file);
	}

	static String read(Path folder, String file) throws IOException {
		return Files.readString(data(folder, file));
	}

	/** Writes the bundled config.yml into the data folder with one text replaced. */
	static void config(Path folder, String from, String to) throws IOException {
		Files.createDirectories(data(folder, ""));
		String config = new String(StandInServer.class.getResourceAsStream("/config.yml").readAllBytes(), UTF_8);
		Files.writeString(data(folder, "config.yml"), config.replace(from, to));
	}

	static long count(String out, String text) {
		return out.lines().filter(line -> line.contains(text)).count();
	}

	static String[] concat(String[] first, String... more) {
		return java.util.stream.Stream.concat(java.util.Arrays.stream(first), java.util.Arrays.stream(more))
				.toArray(String[]::new);
	}
}
