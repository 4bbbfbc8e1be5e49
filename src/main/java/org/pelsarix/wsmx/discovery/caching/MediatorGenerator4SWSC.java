package org.pelsarix.wsmx.discovery.caching;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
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
 * Generates a goal-goal mediator for every goal graph arc and a Web service-goal mediator for
 * every discovery cache arc. Each mediator is stored as its own WSML file.
 */
public class MediatorGenerator4SWSC extends TestCase {

	/**
	 * Testing the SDC Mediation Enablers
	 * Generating Goal-Goal Mediators for the SDC Goal Graph
	 * Generating Web Service-Goal Mediators for the SDC Discovery Cache
	 * Based on the SWSC graph
	 */
	/**
	 * define some logger
	 */
	// create a static Logger variable
	protected static Logger logger = Logger.getLogger(MediatorGenerator4SWSC.class);

	private SDCGraphManager graphMgr;
	private SDCResourceManager resourceMgr;
	private WsmoFactory wsmoFactory;

	private SDCGraphCreatorHelper helper;
	
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		wsmoFactory = Factory.createWsmoFactory(new HashMap<String, Object>());
		graphMgr = new SDCGraphManager();
		resourceMgr = new SDCResourceManager();
		helper = new SDCGraphCreatorHelper();
	}

	/**
	 * stepwiseWGMmaterialization is applied to each root and then to the nodes below it, layer by
	 * layer: the next layer holds the children of every node of the current one.
	 */
	public Ontology materializeOmittedWGM(Ontology sdcGraph){
		//this method begins with the IRoot and goes down the hierarchy to add wgm for discovery cache
		//it uses the stepwise-wgm materialization method

		List<Goal> allRoots = helper.getAllRootNodes(sdcGraph);

		for (Goal aRoot : allRoots){
			//we step from the IRoot down the hierarchy, layer by layer
			sdcGraph = stepwiseWGMmaterialization(sdcGraph, aRoot);
			List<Goal> childrenOfaRoot = helper.getAllChildNodes(aRoot, sdcGraph);
			while (!childrenOfaRoot.isEmpty()){
				List<Goal> nextLayer = new ArrayList<Goal>();
				for(Goal aChild : childrenOfaRoot){
					sdcGraph = stepwiseWGMmaterialization(sdcGraph, aChild);
					nextLayer.addAll(helper.getAllChildNodes(aChild, sdcGraph));
				}
				childrenOfaRoot = nextLayer;
			}
		}//theres no more children for the initial root nodes -- go to next root node
		return sdcGraph;
	}

	/**
	 * Adds a plugin discovery cache arc from every direct child to each exact or plugin usable Web
	 * service of the parent. Duplicates are not removed. For example, 2 exact and 1 plugin Web
	 * service with 3 children give 9 addDiscoveryCacheArc calls.
	 */
	public Ontology stepwiseWGMmaterialization(Ontology sdcGraph, Goal theParent){

		// collect the exact and plugin usable WS of the parent
		List<WebService> usableWS4theGoal = helper.getUsableWS4GT(sdcGraph, theParent, "exact");
		List<WebService> usableWS4theGoalPlugin = helper.getUsableWS4GT(sdcGraph, theParent, "plugin");
		// Appends to the list returned for "exact", so that list must be mutable.
		for(WebService aWS : usableWS4theGoalPlugin){
			usableWS4theGoal.add(aWS);
		}

		List<Goal> allDirectChildren = helper.getAllChildNodes(theParent, sdcGraph);
		for(Goal aChild : allDirectChildren){
			// each of them becomes a plugin discovery cache arc of the child
			for(WebService pluginWS : usableWS4theGoal){
				sdcGraph = graphMgr.addDiscoveryCacheArc(aChild, pluginWS, sdcGraph, "plugin");
			}
		}

		return sdcGraph;
	}

	public void testMediatorGeneration() {

		String SDCGraph4SWSCDirectory = "resourcesSWSCshipment/";
		String SDCGraph4SWSCfilename = "sdcGraph4SWSC.wsml";

		Ontology sdcGraph4SWSC = resourceMgr.loadSDCGraph(SDCGraph4SWSCDirectory, SDCGraph4SWSCfilename);
	

		///////////////////
		// Generating Goal Goal Mediators for the SWS Challenge GoalGraph
		///////////////////
		
		//string to determine mediator file location
		String MediatorDirectory = SDCGraph4SWSCDirectory + "WSML/mediators/";

		Namespace MediatorNamespace = wsmoFactory.createNamespace("swsc", wsmoFactory.createIRI("http://members.example/~sampleuser/sdc/swsc-shipment/mediators/"));

		// Identifiers run ggm1, ggm2, and so on, in the order returned by getAllGoalGraphArcs. The
		// file name repeats the identifier.
		int ggmCounter = 1;
		List<Instance> theGoalGraphArcs = graphMgr.getAllGoalGraphArcs(sdcGraph4SWSC);
		for (Instance aGGA : theGoalGraphArcs){
			//generating goal-goal-mediator for the given GGArc
			//create a unique identifier
			String ggmID = "ggm"+ggmCounter;
			IRI ggmIdentifier = wsmoFactory.createIRI(MediatorNamespace, ggmID);
			GGMediator aGGM = graphMgr.generateGGMediator(sdcGraph4SWSC, aGGA, ggmIdentifier);
			String ggmFileName = ggmID+".wsml";
			//store the generated goal-goal-mediator
			resourceMgr.storeMediator(MediatorDirectory, ggmFileName, aGGM);
			ggmCounter++;
		}

		//add the discovery cache arcs
		logger.info("materializing WGMs that are omitted in the SDC Graph .. ");
		// Must run before getAllDiscoveryCacheArcs so the added arcs also get mediators. The loop
		// below reads sdcGraph4SWSC, not the returned ontology.
		materializeOmittedWGM(sdcGraph4SWSC);

		////////////////////
		// Generating Web Service - Goal Mediators for the SWS Challenge Discovery Cache
		////////////////////

		int wgmCounter = 1;
		// A separate counter with the "wgm" prefix keeps file names distinct from the ggm files in
		// the same directory.
		List<Instance> theDiscoveryCacheArcs = graphMgr.getAllDiscoveryCacheArcs(sdcGraph4SWSC);
		for (Instance aDCA : theDiscoveryCacheArcs){
			//generating wgm for the given DCArc
			//create a unique identifier
			String wgmID = "wgm"+wgmCounter;
			IRI wgmIdentifier = wsmoFactory.createIRI(MediatorNamespace, wgmID);
			WGMediator aWGM = graphMgr.generateWGMediator(sdcGraph4SWSC, aDCA, wgmIdentifier);
			String wgmFileName = wgmID+".wsml";
			//store the generated web service-goal-mediator
			resourceMgr.storeMediator(MediatorDirectory, wgmFileName, aWGM);
			wgmCounter++;
		}
	}
}
