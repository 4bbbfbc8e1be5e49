package org.pelsarix.wsmx.discovery.caching;

import java.util.HashMap;

import org.omwg.ontology.Instance;
import org.omwg.ontology.Ontology;
import org.wsmo.common.IRI;
import org.wsmo.factory.Factory;
import org.wsmo.factory.WsmoFactory;
import org.wsmo.service.Goal;

/**
 * Relates goal instances to the goal templates of an SDC graph.
 */
public class GoalInstanceManager {

	private WsmoFactory wsmoFactory = Factory.createWsmoFactory(new HashMap<String, Object>());

	// the GT that the goal instance's goalTemplate attribute names
	public Goal getCorrespondingGT(Instance goalInstance, Ontology sdcGraph){
		// Builds a new Goal from the goalTemplate IRI on each call, so callers compare it with
		// other GTs by identifier.
		return wsmoFactory.createGoal((IRI) SDCGraphManager.getValue(goalInstance, "goalTemplate"));
	}
}
