/*
 * Runs the BFF against the in-process backend in PlatformStub. Form posts go through MockMvc to
 * the /web/fm endpoints, and the tests check the JSON that comes back. Other tests drive
 * OsOAuthLoginService directly for sign-in, tokens and sign-out. All tests share one backend whose
 * channels and sessions stay in memory across tests, so each test saves the channels it checks.
 */
package cn.com.qj.bff;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.com.qj.bff.service.os.OsOAuthLoginService;

import com.jayway.jsonpath.JsonPath;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import platform.PlatformStub;

@SpringBootTest
@AutoConfigureMockMvc
class BffApplicationTests {
	static {
		// Starts the backend before the Spring context, so it is already listening when the first
		// call is sent.
		PlatformStub.main(new String[0]);
	}

	@Autowired
	MockMvc mvc;

	@Autowired
	OsOAuthLoginService osOAuthLoginService;

	/**
	 * params alternates name and value; an odd count throws ArrayIndexOutOfBoundsException when
	 * the last name has no value.
	 */
	ResultActions call(String url, String... params) throws Exception {
		MockHttpServletRequestBuilder request = post("/web/fm/" + url);
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return mvc.perform(request);
	}

	String save(String... params) throws Exception {
		// Returns the new channel's id, read as text from dataObj of the save reply.
		return JsonPath.read(call("fchannel/saveFchannel.json", params).andReturn().getResponse().getContentAsString(), "$.dataObj").toString();
	}

	@Test
	void saveGetAndUpdateFchannel() throws Exception {
		String id = save("fchannelName", "old");
		call("fchannel/updateFchannel.json", "fchannelId", id, "fchannelName", "new");
		// The test never sends tenantCode, so the expected value must be filled in by the BFF.
		call("fchannel/getFchannel.json", "fchannelId", id).andExpect(jsonPath("$.fchannelName").value("new"))
				.andExpect(jsonPath("$.tenantCode").value("00000001"));
	}

	@Test
	void deleteFchannelAndMissingId() throws Exception {
		String id = save("fchannelName", "gone");
		call("fchannel/deleteFchannel.json", "fchannelId", id);
		// A deleted id reads back as an empty body, not as a JSON error.
		call("fchannel/getFchannel.json", "fchannelId", id).andExpect(content().string(""));
		// Without fchannelId the reply carries errorCode error, the same text as
		// HtmlJsonReBean.ERRORCODE.
		call("fchannel/deleteFchannel.json").andExpect(jsonPath("$.errorCode").value("error"));
	}

	@Test
	void queryFchannelPageFuzzyNewestFirstPaged() throws Exception {
		save("fchannelName", "page-a");
		save("fchannelName", "page-b");
		// Only page-a and page-b contain page-. Newest first, they are page-b then page-a; with
		// one row per page, page 2 holds page-a, and total still counts 2.
		call("fchannel/queryFchannelPage.json", "fchannelName", "page-", "page", "2", "rows", "1")
				.andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.list[0].fchannelName").value("page-a"));
	}

	@Test
	void updateFchannelStateFromOldStateOnly() throws Exception {
		String id = save("fchannelName", "state");
		// New channels start at state 0, so the move from 1 fails and the move from 0 succeeds.
		call("fchannel/updateFchannelState.json", "fchannelId", id, "dataState", "2", "oldDataState", "1")
				.andExpect(jsonPath("$.success").value(false));
		call("fchannel/updateFchannelState.json", "fchannelId", id, "dataState", "1", "oldDataState", "0");
		call("fchannel/getFchannel.json", "fchannelId", id).andExpect(jsonPath("$.dataState").value(1));
	}

	@Test
	void queryMfilePageFallsBackToPlatformTenant() throws Exception {
		call("mfile/queryMfilePage.json").andExpect(jsonPath("$.list[0].tenantCode").value("00000001"));
		// The name filter changes which tenant's file comes first.
		call("mfile/queryMfilePage.json", "mfileName", "会员").andExpect(jsonPath("$.list[0].tenantCode").value("00000000"));
	}

	@Test
	void queryFcInfoBySignedInMember() throws Exception {
		save("fchannelName", "mine", "fileSort", "FILE_IMPORT", "fchannelType", "-1", "fchannelUser", "M00000002");
		save("fchannelName", "plat", "fileSort", "FILE_IMPORT", "fchannelType", "-1", "fchannelUser", "M00000000");
		// Without a token no channel is counted.
		call("fchannel/queryFcInfo.json").andExpect(jsonPath("$.total").value(0));
		String member = osOAuthLoginService.login("member1", "mem123", null, null, null);
		// member1 has userPcode M00000002, as signIn checks, so only the mine channel counts.
		call("fchannel/queryFcInfo.json", "oauthTokenToken", member, "isPlat", "plat").andExpect(jsonPath("$.total").value(1));
		String plat = osOAuthLoginService.login("platadmin", "plat123", null, null, null);
		// The platform admin counts both channels.
		call("fchannel/queryFcInfo.json", "oauthTokenToken", plat, "isPlat", "plat").andExpect(jsonPath("$.total").value(2));
	}

	@Test
	void signIn() {
		// validateLogin returns the user only for a matching password; a wrong one gives null.
		assertThat(osOAuthLoginService.validateLogin("member1", "mem123", null, null, null).getUserPcode()).isEqualTo("M00000002");
		assertThat(osOAuthLoginService.validateLogin("member1", "wrong", null, null, null)).isNull();
		// The four-argument overload, called here without a password.
		assertThat(osOAuthLoginService.validateLogin("platadmin", null, null, null).getUserCode()).isEqualTo("U001");
		assertThat(osOAuthLoginService.validateLoginMap("member1", "mem123", null, null, null, null, null, null)).isNotNull();
		// A wrong password gives null through the map-based call too.
		assertThat(osOAuthLoginService.validateLoginByAll(Map.of("userName", "member1", "userPasswd", "x"))).isNull();
	}

	@Test
	void tokensSessionAndSignOut() {
		String token = osOAuthLoginService.getToken("U002", null, Map.of());
		// Changes one session field, userName, which validateToken then returns.
		osOAuthLoginService.reLoadUserSession(token, "userName", "renamed", null, null);
		assertThat(osOAuthLoginService.validateToken(token).getUserName()).isEqualTo("renamed");
		osOAuthLoginService.LoginOut(token, null, null, null);
		// Once signed out, the token no longer validates.
		assertThat(osOAuthLoginService.validateToken(token)).isNull();
		String outside = osOAuthLoginService.getOauthToken("U001", null);
		// Signing out a live token reports success true.
		assertThat(osOAuthLoginService.LoginOutMap(outside, null, null, null, null, null)).containsEntry("success", true);
		// The login page address carries the given uri and clientId.
		assertThat(osOAuthLoginService.getLoginPage("/home", "pc", "A02", null)).contains("uri=/home", "clientId=A02");
	}
}
