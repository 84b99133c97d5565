/*
 * Stand-in for the app's REST server, which can't be had here: a small HTTP server
 * (com.sun.net.httpserver, JSON with org.json) that answers the app's API strings on one port.
 * Each request's JSON arrives URL-encoded after "data=". It keeps what it is sent in memory
 * (doctors with their GCM ids, visits, quiz answers, scores, feedback) and serves news and
 * quizzes from a data file. Start: java standin.RestServer PORT DATA_FILE (see README).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestServer {

	/** Registered doctors; a doctor's userid is its place in this list, from 1. */
	public final List<JSONObject> doctors = new ArrayList<JSONObject>();
	public final List<JSONObject> visits = new ArrayList<JSONObject>();
	public final List<JSONObject> answers = new ArrayList<JSONObject>();
	public final List<JSONObject> scores = new ArrayList<JSONObject>();
	public final List<JSONObject> feedback = new ArrayList<JSONObject>();

	private final JSONObject data;
	private final HttpServer server;

	public RestServer(int port, String dataFile) throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws Exception {
		new RestServer(Integer.parseInt(args[0]), args[1]);
		System.out.println("REST stand-in on http://127.0.0.1:" + args[0] + "/");
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		String query = exchange.getRequestURI().getRawQuery();
		JSONObject reply;
		try {
			JSONObject body = query == null ? new JSONObject()
					: new JSONObject(URLDecoder.decode(query.substring(query.indexOf('=') + 1), "UTF-8"));
			synchronized (this) {
				reply = answer(path, body);
			}
		} catch (JSONException e) {
			reply = null;
		}
		byte[] bytes = (reply == null ? "{\"response\":\"failure\"}" : reply.toString())
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private JSONObject answer(String path, JSONObject body) throws JSONException {
		switch (path) {
		case "registration":
			if (body.optString("doctor_name").isEmpty() || body.optString("mobile_no").isEmpty()) {
				return status("failure");
			}
			doctors.add(body);
			return status("success").put("userid", String.valueOf(doctors.size()));
		case "insert_gcm":
			JSONObject doctor = doctor(body.optString("userid"));
			if (doctor == null) {
				return status("failure");
			}
			doctor.put("gcmno", body.optString("gcmno"));
			return status("success");
		case "viewnewsuser":
			visits.add(body);
			return status("success").put("type", body.optString("type"));
		case "medical_news":
		case "elearning":
		case "clinical":
			return new JSONObject().put("adsData", data.getJSONArray(path));
		case "quiz":
			JSONArray quizzes = data.getJSONArray("quizzes");
			if (quizzes.length() == 0) {
				return status("failure");
			}
			String current = quizzes.getJSONObject(quizzes.length() - 1).getString("question_id");
			return status("success").put("data", questions(current));
		case "send_result":
			return sendResult(body);
		case "get_winner":
			return winners(body.optString("quiz_id"));
		case "putfeedback":
			if (body.optString("content").trim().isEmpty()) {
				return status("failure");
			}
			feedback.add(body);
			return status("success");
		default:
			return null;
		}
	}

	private JSONObject sendResult(JSONObject body) throws JSONException {
		if (body.has("total_marks")) {
			scores.add(body);
			return status("success").put("message", "Your score of " + body.getInt("total_marks")
					+ " out of " + body.getInt("total_question") + " has been recorded.");
		}
		String quizId = body.optString("quiz_id");
		if (questions(quizId).length() == 0) {
			return status("failure").put("message", "There is no quiz " + quizId + ".");
		}
		for (JSONObject answer : answers) {
			if (answer.optString("quiz_id").equals(quizId)
					&& answer.optString("doctor_id").equals(body.optString("doctor_id"))) {
				return status("failure").put("message", "You have already answered quiz " + quizId + ".");
			}
		}
		answers.add(body);
		return status("success").put("message", "Thank you, your answer to quiz " + quizId + " has been recorded.");
	}

	/**
	 * Winners are the registered doctors whose recorded answer to the quiz is its correct one; the
	 * app answers a quiz's first question, so that is the one shown.
	 */
	private JSONObject winners(String quizId) throws JSONException {
		JSONArray adsData = new JSONArray();
		JSONArray questions = questions(quizId);
		if (questions.length() > 0) {
			JSONObject question = questions.getJSONObject(0);
			JSONObject entry = new JSONObject().put("question", question.getString("question"))
					.put("description", question.optString("description"));
			JSONArray choices = question.getJSONArray("answer");
			JSONArray options = new JSONArray();
			String correctId = null;
			for (int i = 0; i < choices.length(); i++) {
				JSONObject choice = choices.getJSONObject(i);
				options.put(choice.getString("answer"));
				if ("1".equals(choice.getString("correct_answer"))) {
					correctId = choice.getString("answer_id");
					entry.put("answer", choice.getString("answer"));
				}
			}
			JSONArray winner = new JSONArray();
			for (JSONObject answer : answers) {
				JSONObject doctor = doctor(answer.optString("doctor_id"));
				if (doctor != null && answer.optString("quiz_id").equals(quizId)
						&& answer.optString("answer_id").equals(correctId)) {
					winner.put(new JSONObject().put("doctor name", doctor.optString("doctor_name"))
							.put("state", doctor.optString("state"))
							.put("Speciality", doctor.optString("speciality")));
				}
			}
			adsData.put(entry.put("option", options).put("winner", winner));
		}
		return new JSONObject().put("adsData", adsData);
	}

	/** The questions of one quiz: the data file's entries that carry its question_id. */
	private JSONArray questions(String quizId) throws JSONException {
		JSONArray quizzes = data.getJSONArray("quizzes");
		JSONArray questions = new JSONArray();
		for (int i = 0; i < quizzes.length(); i++) {
			if (quizzes.getJSONObject(i).getString("question_id").equals(quizId)) {
				questions.put(quizzes.getJSONObject(i));
			}
		}
		return questions;
	}

	private JSONObject doctor(String userId) {
		try {
			return doctors.get(Integer.parseInt(userId) - 1);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static JSONObject status(String response) throws JSONException {
		return new JSONObject().put("response", response);
	}
}
