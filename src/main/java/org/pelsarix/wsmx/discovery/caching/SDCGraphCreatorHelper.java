package org.pelsarix.wsmx.discovery.caching;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.omwg.ontology.Instance;
import org.omwg.ontology.Ontology;
import org.wsmo.common.IRI;
import org.wsmo.factory.Factory;
import org.wsmo.factory.WsmoFactory;
import org.wsmo.service.Goal;
import org.wsmo.service.WebService;

/**
 * Navigates an SDC graph: root GTs, child GTs, and the usable Web services of a GT.
 */
public class SDCGraphCreatorHelper {

	private WsmoFactory wsmoFactory = Factory.createWsmoFactory(new HashMap<String, Object>());
	private SDCGraphManager graphMgr = new SDCGraphManager();

	// the GTs that are no goal graph arc's child
	public List<Goal> getAllRootNodes(Ontology sdcGraph){
		List<Goal> roots = new ArrayList<Goal>();
		// Every GT starts as a root and is struck off once any goal graph arc names it as child.
		// An empty graph gives an empty list.
		for (Instance aGT : SDCGraphManager.getInstancesOf(sdcGraph, "goalTemplate")){
			roots.add(wsmoFactory.createGoal(aGT.getIdentifier()));
		}
		for (Instance aGGA : graphMgr.getAllGoalGraphArcs(sdcGraph)){
			// remove matches a newly built Goal by equals and drops one entry. A child that is not
			// in the list removes nothing.
			roots.remove(wsmoFactory.createGoal((IRI) SDCGraphManager.getValue(aGGA, "childGT")));
		}
		return roots;
	}

	// the direct children of the GT
	public List<Goal> getAllChildNodes(Goal theGT, Ontology sdcGraph){
		List<Goal> children = new ArrayList<Goal>();
		for (Instance aGGA : graphMgr.getAllGoalGraphArcs(sdcGraph)){
			// A missing parentGT gives null, which never equals an identifier. Two arcs to the
			// same child add it twice.
			if (theGT.getIdentifier().equals(SDCGraphManager.getValue(aGGA, "parentGT"))){
				children.add(wsmoFactory.createGoal((IRI) SDCGraphManager.getValue(aGGA, "childGT")));
			}
		}
		return children;
	}

	// the WS of the GT's discovery cache arcs with this usability degree, in a new list
	public List<WebService> getUsableWS4GT(Ontology sdcGraph, Goal theGT, String usabilityDegree){
		// The degree name becomes an IRI in the graph's default namespace, as addDiscoveryCacheArc
		// stores it: "plugin" gives namespace + "plugin".
		IRI degree = wsmoFactory.createIRI(sdcGraph.getDefaultNamespace(), usabilityDegree);
		List<WebService> usableWS = new ArrayList<WebService>();
		for (Instance aDCA : graphMgr.getAllDiscoveryCacheArcs(sdcGraph)){
			if (theGT.getIdentifier().equals(SDCGraphManager.getValue(aDCA, "goalTemplate"))
					&& degree.equals(SDCGraphManager.getValue(aDCA, "usabilityDegree"))){
				usableWS.add(wsmoFactory.createWebService((IRI) SDCGraphManager.getValue(aDCA, "webService")));
			}
		}
		return usableWS;
	}
}
