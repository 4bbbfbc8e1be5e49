package org.pelsarix.wsmx.discovery.caching;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.omwg.ontology.Concept;
import org.omwg.ontology.Instance;
import org.omwg.ontology.Ontology;
import org.wsmo.common.IRI;
import org.wsmo.common.Namespace;
import org.wsmo.factory.Factory;
import org.wsmo.factory.WsmoFactory;
import org.wsmo.mediator.GGMediator;
import org.wsmo.mediator.WGMediator;
import org.wsmo.service.Goal;
import org.wsmo.service.WebService;

/**
 * Reads and adds the arcs of an SDC graph, and generates their mediators.
 */
public class SDCGraphManager {

	protected static Logger logger = Logger.getLogger(SDCGraphManager.class);

	private static WsmoFactory wsmoFactory = Factory.createWsmoFactory(new HashMap<String, Object>());

	// in file order
	public List<Instance> getAllGoalGraphArcs(Ontology sdcGraph){
		return getInstancesOf(sdcGraph, "goalGraphArc");
	}

	// in file order, added arcs last
	public List<Instance> getAllDiscoveryCacheArcs(Ontology sdcGraph){
		return getInstancesOf(sdcGraph, "discoveryCacheArc");
	}

	// source: the parent GT, target: the child GT
	public GGMediator generateGGMediator(Ontology sdcGraph, Instance goalGraphArc, IRI ggmIdentifier){
		// Only the first parentGT and childGT values are read, so an arc with several gets a
		// mediator with one source.
		GGMediator ggm = wsmoFactory.createGGMediator(ggmIdentifier);
		ggm.addSource((IRI) getValue(goalGraphArc, "parentGT"));
		ggm.setTarget((IRI) getValue(goalGraphArc, "childGT"));
		return ggm;
	}

	// source: the Web service, target: the GT
	public WGMediator generateWGMediator(Ontology sdcGraph, Instance discoveryCacheArc, IRI wgmIdentifier){
		WGMediator wgm = wsmoFactory.createWGMediator(wgmIdentifier);
		wgm.addSource((IRI) getValue(discoveryCacheArc, "webService"));
		wgm.setTarget((IRI) getValue(discoveryCacheArc, "goalTemplate"));
		return wgm;
	}

	// adds an arc with a fresh identifier to the graph itself, and returns that graph
	public Ontology addDiscoveryCacheArc(Goal theGT, WebService theWS, Ontology sdcGraph, String usabilityDegree){
		Namespace ns = sdcGraph.getDefaultNamespace();
		// Candidates start past the instance count and step up until one is free. With 40
		// instances, dca41 is tried first, then dca42 if dca41 is taken.
		int arcNo = sdcGraph.listInstances().size();
		IRI arcID;
		do {
			arcID = wsmoFactory.createIRI(ns, "dca" + ++arcNo);
		} while (sdcGraph.findInstance(arcID) != null);

		// The concept and degree IRIs are built in the default namespace, where getInstancesOf and
		// getUsableWS4GT look them up, so the new arc is found later.
		Instance arc = wsmoFactory.createInstance(arcID, wsmoFactory.createConcept(wsmoFactory.createIRI(ns, "discoveryCacheArc")));
		arc.addAttributeValue(wsmoFactory.createIRI(ns, "goalTemplate"), theGT.getIdentifier());
		arc.addAttributeValue(wsmoFactory.createIRI(ns, "webService"), theWS.getIdentifier());
		arc.addAttributeValue(wsmoFactory.createIRI(ns, "usabilityDegree"), wsmoFactory.createIRI(ns, usabilityDegree));
		// The graph is changed in place, and the returned ontology is this same object.
		sdcGraph.addInstance(arc);
		logger.info("added " + usabilityDegree + " arc " + arcID + ": " + theWS.getIdentifier() + " for " + theGT.getIdentifier());
		return sdcGraph;
	}

	// the members of the named concept, in file order
	static List<Instance> getInstancesOf(Ontology ontology, String conceptName){
		Concept concept = wsmoFactory.createConcept(wsmoFactory.createIRI(ontology.getDefaultNamespace(), conceptName));
		List<Instance> members = new ArrayList<Instance>();
		for (Instance anInstance : ontology.listInstances()){
			// A concept with the same name in another namespace is a different IRI and does not
			// match.
			if (anInstance.listConcepts().contains(concept)){
				members.add(anInstance);
			}
		}
		return members;
	}

	// the first value of the named attribute, or null
	static Object getValue(Instance instance, String attributeName){
		// The attribute is looked up in the namespace of the instance's own ontology. With several
		// values, the collection's order decides which one comes back.
		IRI attribute = wsmoFactory.createIRI(instance.getOntology().getDefaultNamespace(), attributeName);
		for (Object aValue : instance.listAttributeValues(attribute)){
			return aValue;
		}
		return null;
	}
}
