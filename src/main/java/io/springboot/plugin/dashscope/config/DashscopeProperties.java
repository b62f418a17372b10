package io.springboot.plugin.dashscope.config;

import com.alibaba.dashscope.utils.Constants;

import lombok.Data;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Bound from dashscope.* properties; any key left unset keeps the default shown here.
 */
@Data
@Component
@ConfigurationProperties(prefix = "dashscope")
public class DashscopeProperties implements InitializingBean {

    private String apiKey;

    private String model = "qwen-max";

    private int seed = 1234;

    private double topP = 0.8;

    private String resultFormat = "text";

    private boolean enableSearch = false;

    private int maxTokens = 1500;

    private float temperature = 1.0f;

    private float repetitionPenalty = 1.1f;

    // Hands the configured key to the DashScope SDK's global setting
    @Override
    public void afterPropertiesSet() throws Exception {
        // Runs after binding; an unset dashscope.api-key leaves this JVM-wide static field as it was.
        if (apiKey != null) {
            Constants.apiKey = apiKey;
        }
    }

}
