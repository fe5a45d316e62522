// Stand-in for the AgentWeb library (not served by any registry): a built AgentWeb before its
// first page.
package common

import web.AgentWeb

class PreAgentWeb(private val agentWeb: AgentWeb) {
    private var isReady = false

    fun ready(): PreAgentWeb {
        isReady = true
        return this
    }

    fun go(url: String): AgentWeb {
        if (!isReady) ready()
        return agentWeb.go(url)
    }
}
