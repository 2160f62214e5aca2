// Stand-in for Tingyun (NetworkBench) APM: marker interface of traced classes; no tracing is done.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
