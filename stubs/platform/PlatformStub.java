/*
 * Answers the BFF's form posts on /api by apiCode, one request at a time because api is
 * synchronized. Channels live in an insertion-ordered map keyed by a counter starting at 1.
 * Sessions live in a map keyed by a random UUID token, and menu files and users are read once from
 * stubs/platform-data.json. Writes answer success with dataObj, or success false with errorCode
 * error when the target is missing, and a null read gives an empty body. Queries filter on the
 * keys present in rows, reverse the list for order, and page by page and rows. An unknown apiCode
 * throws.
 */
package platform;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 替身（stand-in）：平台后台（fm.* 和登录服务器），按 API 代码应答 BFF 的表单。
 * 菜单文件、用户来自 stubs/platform-data.json，管道和令牌存在内存中。
 */
@SpringBootApplication
@RestController
public class PlatformStub {
	private final ObjectMapper mapper = new ObjectMapper();
	private final Map<Object, Map<String, Object>> channels = new LinkedHashMap<>();
	private final Map<String, Map<String, Object>> sessions = new HashMap<>();
	private final Map<String, List<Map<String, Object>>> data;
	private int lastId;

	public PlatformStub() throws IOException {
		data = mapper.readValue(new FileInputStream("stubs/platform-data.json"),
				new TypeReference<Map<String, List<Map<String, Object>>>>() {});
	}

	public static void main(String[] args) {
		SpringApplication.run(PlatformStub.class, "--server.port=${platform.port}");
	}

	@PostMapping(value = "/api", produces = "application/json")
	public synchronized String api(@RequestParam Map<String, String> p) throws IOException {
		Object reply = answer(p.get("apiCode"), p);
		return null == reply ? "" : mapper.writeValueAsString(reply);
	}

	private Object answer(String apiCode, Map<String, String> p) throws IOException {
		return switch (apiCode) {
			case "fm.fchannel.saveFchannel" -> {
				Map<String, Object> channel = json(p, "fmFchannelDomainBean");
				channel.put("fchannelId", ++lastId);
				channel.put("dataState", 0);
				channels.put(lastId, channel);
				yield reply(lastId);
			}
			case "fm.fchannel.getFchannel" -> channels.get(Integer.valueOf(p.get("fchannelId")));
			case "fm.fchannel.updateFchannel" -> {
				Map<String, Object> channel = json(p, "fmFchannelDomainBean");
				channel.values().removeIf(Objects::isNull);
				yield reply(channels.computeIfPresent(channel.get("fchannelId"), (id, old) -> {
					old.putAll(channel);
					return old;
				}));
			}
			case "fm.fchannel.deleteFchannel" -> reply(channels.remove(Integer.valueOf(p.get("fchannelId"))));
			case "fm.fchannel.updateFchannelState" -> {
				Map<String, Object> channel = channels.get(Integer.valueOf(p.get("fchannelId")));
				boolean from = null != channel && String.valueOf(channel.get("dataState")).equals(p.get("oldDataState"));
				if (from) {
					channel.put("dataState", Integer.valueOf(p.get("dataState")));
				}
				yield reply(from ? channel : null);
			}
			case "fm.fchannel.queryFchannelPage" -> page(channels.values(), json(p, "map"));
			case "fm.mfile.queryMfilePage" -> page(data.get("mfiles"), json(p, "map"));
			case "os.oauthserver.validateLogin" -> signIn(p.get("userName"), p.get("userPasswd"));
			case "os.oauthserver.validateLoginMap", "os.oauthserver.validateLoginByAll" -> {
				Map<String, Object> map = json(p, "map");
				yield signIn(map.get("userName"), map.get("userPasswd"));
			}
			case "os.oauthserver.Login" -> token(signIn(p.get("userName"), p.get("passWord")));
			case "os.oauthserver.LoginWithName" -> session(user("userName", p.get("userName")));
			case "os.oauthserver.getToken" -> token(session(user("userCode", p.get("userCode"))));
			case "busdata.exUser.getAccessToken" -> token(session(user("userCode", p.get("code"))));
			case "os.oauthserver.saasValidateToken" -> sessions.get(p.get("oauthTokenToken"));
			case "os.oauthserver.reLoadUserSession" -> {
				Map<String, Object> session = sessions.get(p.get("oauthTokenToken"));
				if (null != session) {
					session.put(p.get("key"), p.get("value"));
				}
				yield reply(session);
			}
			case "os.oauthserver.LoginOut" -> reply(sessions.remove(p.get("oauthTokenToken")));
			case "os.oauthserver.LoginOutMap" -> reply(sessions.remove(json(p, "map").get("oauthTokenToken")));
			case "os.oauthserver.getLoginPage" -> "/login.html?uri=" + p.get("uri") + "&browType=" + p.get("browType")
					+ "&clientId=" + p.get("clientId") + "&tenantCode=" + p.get("tenantCode");
			default -> throw new IllegalArgumentException("unknown apiCode " + apiCode);
		};
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> json(Map<String, String> p, String key) throws IOException {
		return mapper.readValue(p.get(key), Map.class);
	}

	private Map<String, Object> reply(Object dataObj) {
		return null == dataObj ? Map.of("success", false, "errorCode", "error")
				: Map.of("success", true, "dataObj", dataObj);
	}

	/**
	 * 按字段过滤（fuzzy 取部分文本），order 最新在前，按 page/rows 分页
	 */
	private Map<String, Object> page(Collection<Map<String, Object>> all, Map<String, Object> query) {
		boolean fuzzy = null != query.get("fuzzy");
		List<Map<String, Object>> list = all.stream().filter(row -> query.entrySet().stream().allMatch(e -> {
			String value = String.valueOf(row.get(e.getKey())), wanted = String.valueOf(e.getValue());
			return !row.containsKey(e.getKey()) || StringUtils.isBlank(e.getValue()) || (fuzzy ? value.contains(wanted) : value.equals(wanted));
		})).collect(Collectors.toList());
		if (null != query.get("order")) {
			Collections.reverse(list);
		}
		int rows = Integer.parseInt(String.valueOf(query.getOrDefault("rows", Math.max(list.size(), 1))));
		int page = Integer.parseInt(String.valueOf(query.getOrDefault("page", 1)));
		return Map.of("total", list.size(), "list", list.stream().skip((page - 1) * rows).limit(rows).collect(Collectors.toList()));
	}

	private Map<String, Object> signIn(Object userName, Object userPasswd) {
		Map<String, Object> user = user("userName", userName);
		return null != user && user.get("userPasswd").equals(userPasswd) ? session(user) : null;
	}

	private Map<String, Object> user(String key, Object value) {
		return data.get("users").stream().filter(user -> user.get(key).equals(value)).findFirst().orElse(null);
	}

	/**
	 * 新会话和令牌
	 */
	private Map<String, Object> session(Map<String, Object> user) {
		if (null == user) {
			return null;
		}
		Map<String, Object> session = new HashMap<>(user);
		session.remove("userPasswd");
		String token = UUID.randomUUID().toString();
		session.put("oauthTokenToken", token);
		sessions.put(token, session);
		return session;
	}

	private Object token(Map<String, Object> session) {
		return null == session ? null : session.get("oauthTokenToken");
	}
}
