package org.pelsarix.wsmx.discovery.caching;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.omwg.ontology.Instance;
import org.omwg.ontology.Ontology;
import org.wsmo.factory.Factory;
import org.wsmo.factory.WsmoFactory;
import org.wsmo.service.WebService;

/**
 * Times SDC discovery of all usable WS against a naive engine that uses no SDC graph.
 */
public class SDCNaiveComparison {

	protected static Logger logger = Logger.getLogger(SDCNaiveComparison.class);

	private WsmoFactory wsmoFactory = Factory.createWsmoFactory(new HashMap<String, Object>());
	private SDCRuntimeDiscoverer sdcDiscoverer = new SDCRuntimeDiscoverer();

	// runs SDC discovery of all usable WS and returns its time in msec
	public int runSDCDiscovererAllWS(Instance goalInstance, Ontology sdcGraph){
		long startTime = System.currentTimeMillis();
		// The WS found are dropped; only the elapsed wall-clock time counts.
		sdcDiscoverer.discoverAllWS(goalInstance, sdcGraph);
		long duration = System.currentTimeMillis() - startTime;
		logger.info("SDC discovery of all WS completed in " + duration + " msec");
		return (int)duration;
	}

	// returns [msec, number of matchmaking operations] of the naive discovery
	public List<Integer> naiveDiscoveryAllWS(Instance goalInstance, Ontology goalInstanceKB, int noOfWS){
		long startTime = System.currentTimeMillis();
		naiveDiscovery(goalInstance, goalInstanceKB, noOfWS);
		long duration = System.currentTimeMillis() - startTime;
		logger.info("naive discovery of all WS completed in " + duration + " msec");

		List<Integer> result = new ArrayList<Integer>();
		result.add((int)duration);
		// one matchmaking operation for each of the noOfWS Web services
		result.add(noOfWS);
		return result;
	}

	// checks noOfWS WS of the goal instance KB, repeated in file order; returns the usable ones
	List<WebService> naiveDiscovery(Instance goalInstance, Ontology goalInstanceKB, int noOfWS){
		// The WS list comes from goalInstanceKB, but matchmaking reads each description from the
		// goal instance's own ontology.
		List<Instance> availableWS = SDCGraphManager.getInstancesOf(goalInstanceKB, "webService");
		List<WebService> usableWS = new ArrayList<WebService>();
		for (int i = 0; i < noOfWS; i++){
			// The index wraps: with 4 WS and noOfWS 10, WS 0–3, 0–3, 0, 1 are checked, and repeats
			// can appear in the result. An empty WS list with noOfWS above 0 throws
			// ArithmeticException.
			WebService aWS = wsmoFactory.createWebService(availableWS.get(i % availableWS.size()).getIdentifier());
			if (sdcDiscoverer.instanceLevelMatchmaking(goalInstance, aWS)){
				usableWS.add(aWS);
			}
		}
		return usableWS;
	}
}
