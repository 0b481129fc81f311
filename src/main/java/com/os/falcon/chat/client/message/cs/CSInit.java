/*
 * Outbound init request with a token and project id; FClientNetty.send takes its event name from
 * the annotation and turns both getters into the data object.
 */
package com.os.falcon.chat.client.message.cs;

import com.os.falcon.chat.client.message.constant.Events;
import com.os.falcon.network.api.message.FAEvent;

@FAEvent(name = Events.CS_INIT)
public class CSInit {
    private String token;
    private String projectId;

    public CSInit(String token, String projectId) {
        this.token = token;
        this.projectId = projectId;
    }

    public String getToken() {
        return token;
    }

    public String getProjectId() {
        return projectId;
    }
}
