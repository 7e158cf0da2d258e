/*
 * Spring component that, once the systemConfiguration Properties bean is injected, copies its
 * settings into public fields in init. The fields stay null or false until that @PostConstruct
 * call runs, and a missing string key leaves its field null.
 */
package com.belrevex.lepao.common.web;

import java.util.Properties;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class Config {
    public static enum TestEnvironment {
        local, test, online;
    }

    public static final int countPerPage = 20;
    @Resource(name = "systemConfiguration")
    private Properties systemConfig;

    public String questionImageStoragePath;
    public String questionImagePath;
    public String xiuxianGiftNotifyUrl;
    public String partnerStartGameUrl;

    public boolean isTest;
    public String domain;
    public String gamepokey;
    public String gamepokeyIndex;

    public String fbSubscriptionKey;

    public TestEnvironment testEnvironment;

    @PostConstruct
    public void init() {
        questionImageStoragePath = systemConfig.getProperty("questionImageStoragePath");
        questionImagePath = systemConfig.getProperty("questionImagePath");
        xiuxianGiftNotifyUrl = systemConfig.getProperty("xiuxianGiftNotifyUrl");
        partnerStartGameUrl = systemConfig.getProperty("partnerStartGameUrl");
        // Only the text true, in any letter case, gives true; a missing or any other value gives
        // false.
        isTest = Boolean.parseBoolean(systemConfig.getProperty("isTest"));
        domain = systemConfig.getProperty("domain");
        gamepokey = systemConfig.getProperty("gamepokey");
        gamepokeyIndex = systemConfig.getProperty("gamepokeyIndex");
        fbSubscriptionKey = systemConfig.getProperty("fbSubscriptionKey");
        // The value must match local, test or online exactly; a missing key or any other text
        // throws, which stops the bean from being created.
        testEnvironment = TestEnvironment.valueOf(systemConfig.getProperty("testEnvironment"));
    }

}
