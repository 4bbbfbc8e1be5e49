package org.pelsarix.wsmx.discovery.caching;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.omwg.ontology.Instance;
import org.omwg.ontology.Ontology;
import org.wsmo.common.IRI;
import org.wsmo.factory.Factory;
import org.wsmo.factory.WsmoFactory;
import org.wsmo.service.Goal;
import org.wsmo.service.WebService;

/**
 * Runtime discovery over the SDC graph: SDC checks only the subsume and intersect WS of the goal
 * instance's GT, GT-only checks every WS of the cache.
 */
public class SDCRuntimeDiscoverer {

	private WsmoFactory wsmoFactory = Factory.createWsmoFactory(new HashMap<String, Object>());
	private SDCGraphManager graphMgr = new SDCGraphManager();
	private SDCGraphCreatorHelper helper = new SDCGraphCreatorHelper();
	private GoalInstanceManager giManager = new GoalInstanceManager();

	// the first WS known to be usable; else the first WS to check that is usable; else null
	public WebService discover(Instance goalInstance, Ontology sdcGraph){
		Goal theGT = giManager.getCorrespondingGT(goalInstance, sdcGraph);
		List<WebService> knownUsableWS = getKnownUsableWS(sdcGraph, theGT);
		// Known usable WS are returned with no matchmaking. The order is own exact, own plugin,
		// then those of the GTs above.
		if (!knownUsableWS.isEmpty()){
			return knownUsableWS.get(0);
		}
		for (WebService aWS : getWS2check(sdcGraph, theGT)){
			if (instanceLevelMatchmaking(goalInstance, aWS)){
				return aWS;
			}
		}
		return null;
	}

	// all WS known to be usable, and the WS to check that are usable, each once
	public Set<WebService> discoverAllWS(Instance goalInstance, Ontology sdcGraph){
		Goal theGT = giManager.getCorrespondingGT(goalInstance, sdcGraph);
		// The LinkedHashSet drops a WS found both as known usable and as checked, and keeps
		// first-seen order.
		Set<WebService> usableWS = new LinkedHashSet<WebService>(getKnownUsableWS(sdcGraph, theGT));
		usableWS.addAll(getUsableWS(goalInstance, getWS2check(sdcGraph, theGT)));
		return usableWS;
	}

	// the first WS of the cache that passes the matchmaking; else null
	public WebService discoverGTonly(Instance goalInstance, Ontology sdcGraph){
		// Unlike discover, this runs the matchmaking on known usable WS too.
		for (WebService aWS : getCachedWS(goalInstance, sdcGraph)){
			if (instanceLevelMatchmaking(goalInstance, aWS)){
				return aWS;
			}
		}
		return null;
	}

	// all WS of the cache that pass the matchmaking, each once
	public Set<WebService> discoverGTonlyAllWS(Instance goalInstance, Ontology sdcGraph){
		return getUsableWS(goalInstance, getCachedWS(goalInstance, sdcGraph));
	}

	// instance-level matchmaking, with the WS description of the goal instance's ontology
	public boolean instanceLevelMatchmaking(Instance goalInstance, WebService theWS){
		Ontology goalInstanceKB = goalInstance.getOntology();
		// A WS with no description in the goal instance's KB gives null here and a
		// NullPointerException below. A missing weight or maxWeight also throws when unboxed.
		Instance wsDescription = goalInstanceKB.findInstance(theWS.getIdentifier());
		IRI destination = wsmoFactory.createIRI(goalInstanceKB.getDefaultNamespace(), "destination");
		// Every goal destination must be among the WS's destinations, and weight must not exceed
		// maxWeight: 45 passes against 50, and 60 fails. A goal with no destination passes the
		// first test.
		return wsDescription.listAttributeValues(destination).containsAll(goalInstance.listAttributeValues(destination))
				&& (Integer) SDCGraphManager.getValue(goalInstance, "weight") <= (Integer) SDCGraphManager.getValue(wsDescription, "maxWeight");
	}

	// exact and plugin WS of the GT and of every GT above it
	private List<WebService> getKnownUsableWS(Ontology sdcGraph, Goal theGT){
		// getUsableWS4GT returns a new list, so addAll leaves the graph alone. A GT with two
		// parents climbs both, and a WS reached twice is listed twice.
		List<WebService> knownUsableWS = helper.getUsableWS4GT(sdcGraph, theGT, "exact");
		knownUsableWS.addAll(helper.getUsableWS4GT(sdcGraph, theGT, "plugin"));
		for (Instance aGGA : graphMgr.getAllGoalGraphArcs(sdcGraph)){
			if (theGT.getIdentifier().equals(SDCGraphManager.getValue(aGGA, "childGT"))){
				Goal theParent = wsmoFactory.createGoal((IRI) SDCGraphManager.getValue(aGGA, "parentGT"));
				// No visited set is kept, so goal graph arcs must form no cycle; a cycle recurses
				// until StackOverflowError.
				knownUsableWS.addAll(getKnownUsableWS(sdcGraph, theParent));
			}
		}
		return knownUsableWS;
	}

	// subsume and intersect WS of the GT
	private List<WebService> getWS2check(Ontology sdcGraph, Goal theGT){
		List<WebService> ws2check = helper.getUsableWS4GT(sdcGraph, theGT, "subsume");
		ws2check.addAll(helper.getUsableWS4GT(sdcGraph, theGT, "intersect"));
		return ws2check;
	}

	// the known usable WS and the WS to check, each once
	private Set<WebService> getCachedWS(Instance goalInstance, Ontology sdcGraph){
		Goal theGT = giManager.getCorrespondingGT(goalInstance, sdcGraph);
		Set<WebService> cachedWS = new LinkedHashSet<WebService>(getKnownUsableWS(sdcGraph, theGT));
		cachedWS.addAll(getWS2check(sdcGraph, theGT));
		return cachedWS;
	}

	// the WS that pass the matchmaking, each once
	private Set<WebService> getUsableWS(Instance goalInstance, Collection<WebService> candidates){
		Set<WebService> usableWS = new LinkedHashSet<WebService>();
		for (WebService aWS : candidates){
			if (instanceLevelMatchmaking(goalInstance, aWS)){
				usableWS.add(aWS);
			}
		}
		return usableWS;
	}
}
