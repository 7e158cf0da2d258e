/*
 * Exposes system settings and email body templates to the rest of the program. init checks after
 * injection that the "domain" property is set and fails bean creation otherwise. The URL getters
 * read the properties again on each call. The three templates are loaded lazily from the classpath
 * as UTF-8 text on first request and cached in fields without locking, so concurrent first calls
 * may each load the file.
 */
package com.belrevex.lepao.common.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

import com.google.common.io.ByteStreams;

@Component
public class ResourceConfiguration {
	
	private static String emailValidateTemplatePath = "template/emailValidate.zh";
	private static String findPasswordTemplatePath = "template/findPassword.zh";
	private static String inviteTemplatePath = "template/invite.zh";
	
	private String domain;

	@Resource(name = "mailConfiguration")
	private Properties mailConfig;

	@Resource(name = "systemConfiguration")
	private Properties systemConfig;
	
	//邮件验证和重置邮箱模板
	private String emailValidateTemplate;
	private String findPasswordTemplate;
	private String inviteTemplate;

	@PostConstruct
	public void init() {
		domain = systemConfig.getProperty("domain");
		// Blank means null, empty or whitespace only; throwing here stops the Spring context from
		// starting.
		if(StringUtils.isBlank(domain)) {
			throw new RuntimeException("domain is empty");
		}
	}

	public String getDomain() {
		return domain;
	}

	public String getEmailValudateUrl() {
		return systemConfig.getProperty("confirmEmailPath");
	}

	public String getresetPasswordConfirmUrl() {
		return systemConfig.getProperty("resetPasswordConfirm");
	}
	
	public String getFindPasswordTemplate() {
		if(findPasswordTemplate==null) {
			findPasswordTemplate = loadTemplate(findPasswordTemplatePath);
		}
		return findPasswordTemplate;
	}
	
	public String getEmailValidateTemplate() {
		if(emailValidateTemplate==null) {
			emailValidateTemplate = loadTemplate(emailValidateTemplatePath);
		}
		return emailValidateTemplate;
	}
	
	public String getInviteTemplate() {
		if(inviteTemplate==null) {
			inviteTemplate = loadTemplate(inviteTemplatePath);
		}
		return inviteTemplate;
	}
	
	private String loadTemplate(String path) {
		InputStream is = null;
		try {
			try {
				is = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
				// getResourceAsStream yields null when the path is not on the classpath; that case
				// is turned into an IOException so it reaches the same handler as read failures.
				if(is == null) {
					throw new IOException();
				}
				byte[] bytes = ByteStreams.toByteArray(is);
				return new String(bytes, "UTF-8");
			} finally {
				if(is != null) {
					is.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException();
		}
	}
}
