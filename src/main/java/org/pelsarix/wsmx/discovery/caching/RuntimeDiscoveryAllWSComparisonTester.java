/*
 * Compares SDC discovery of all usable web services with a naive engine for ten goal instances,
 * writing one CSV per instance to "outputs/". For each instance, comparisonTestRunner loops over a
 * list of web-service counts. For each count it performs noOfTestRuns runs, and each run records
 * the SDC time, the naive time and the naive engine's matchmaking-operation count. Both engines
 * come from one SDCNaiveComparison created in setUp, which must run before the test.
 */
package org.pelsarix.wsmx.discovery.caching;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.omwg.ontology.Instance;
import org.omwg.ontology.Ontology;
import org.wsmo.common.IRI;
import org.wsmo.factory.Factory;
import org.wsmo.factory.WsmoFactory;

public class RuntimeDiscoveryAllWSComparisonTester extends TestCase {

	/**
	 * define some logger
	 */
	// create a static Logger variable
	protected static Logger logger;
	
	/**
	 * Supplies both engines: runSDCDiscovererAllWS returns a single time, while
	 * naiveDiscoveryAllWS returns a list of time and operation count.
	 */
	private SDCNaiveComparison discoverers;
	private SDCResourceManager resourceMgr;
	
	private WsmoFactory wsmoFactory;


	@Override
	protected void setUp() throws Exception {
		super.setUp();

		discoverers = new SDCNaiveComparison();
		resourceMgr = new SDCResourceManager();
		 // create WSMOFactory
		wsmoFactory = Factory.createWsmoFactory(new HashMap<String, Object>());
			
		// initiate the logger
		logger = Logger.getLogger(RuntimeDiscoveryAllWSComparisonTester.class);

	}

	/**
	 * Writes one block per entry in noOfWSList, each with its own header, with blocks separated by
	 * a blank line. Only the naive engine receives noOfWS and the knowledge base; the SDC engine
	 * gets the graph ontology alone.
	 */
	private void comparisonTestRunner(Instance goalInstance, Ontology graphOntology, Ontology goalInstanceKB, List<Integer> noOfWSList, int noOfTestRuns, String theDirectory){

		logger.info("performance comparison discoverAllWS for: "+goalInstance.getIdentifier());

		IRI fullID = (IRI) goalInstance.getIdentifier();
		String GIlocalName = fullID.getLocalName();

		// No separator is placed before "discoverAllWS", so goalInstance1 gives
		// "goalInstance1discoverAllWS-comparison-data.csv". theDirectory must already exist, or
		// the IOException is caught and nothing is written.
		File dataFile = new File(theDirectory, GIlocalName+"discoverAllWS-comparison-data.csv");
		try {
			BufferedWriter bwData = new BufferedWriter(new FileWriter(dataFile));
			bwData.write("performance comparison discoverAllWS for: "+GIlocalName+"\n \n");

			for (Integer noOfWS : noOfWSList){

				bwData.write("no of WS: "+noOfWS + "\n");
				bwData.write("Test Run, SDC (t in msec), Naive (t in msec), No. Matchmaking Operations (naive) \n");
				
				//for both engines record (x) total discovery runtime
				//for naive engine record (y) no of matchmaking operations

				//test runs
				for (int run = 1; run <(noOfTestRuns+1); run++){
					logger.info("\n test run no: "+run+"\n" + " -----------SDC Discovery--------------");

					// run the sdc discovery method
					int timeSDC = discoverers.runSDCDiscovererAllWS(goalInstance, graphOntology);
					logger.info("-----------non SDC Discovery--------------");
					//	run the naive discovery	 
					List<Integer> resultNonSDC = discoverers.naiveDiscoveryAllWS(goalInstance, goalInstanceKB, noOfWS);
					// Index 0 is the naive runtime and index 1 the matchmaking-operation count,
					// matching the last two CSV columns.
					int timeNonSDC = resultNonSDC.get(0);
					int noMatchmakingOps = resultNonSDC.get(1);

					// For example, run 5 with SDC 12, naive 340 and 87 operations writes
					// "5,12,340,87".
					bwData.write(run + "," + timeSDC + "," + timeNonSDC + "," + noMatchmakingOps+ "\n");
				}//end of test runs
				// Blank line ending the block for this web-service count, before the next count's
				// header.
				bwData.write("\n");
			}//end of noWS runner
			bwData.flush();
			bwData.close();

		} //end of try block
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void test() {
		
		logger.info("this is the logger for the comparison runs of \n " +
				"SDC vs. Naive Engine, discovery of all usable Web services for a goal instance");

		//string to determine scenario location
		String SDCgraphDirectory = "resourcesSWSCshipment/";
		String giFile = "goalInstances4SWSC.wsml";
		String SDCGraphFile = "sdcGraph4SWSC.wsml";

		//string to determine output directory
		String outputDirectory = "outputs/";

		//load the ontologies
		Ontology goalInstances = resourceMgr.loadSDCGraph(SDCgraphDirectory, giFile);
		// The graph feeds the SDC engine, while goalInstances serves both as the lookup source for
		// the instances and as the naive engine's knowledge base.
		Ontology sdcGraph = resourceMgr.loadSDCGraph(SDCgraphDirectory, SDCGraphFile);


		// Six counts give six blocks per file; at 25 runs each, every goal instance costs 150 runs
		// of each engine.
		List<Integer> noOfWSList = new ArrayList<Integer>();
		noOfWSList.add(10);
		noOfWSList.add(20);
		noOfWSList.add(50);
		noOfWSList.add(100);
		noOfWSList.add(200);
		noOfWSList.add(500);
		

		//number of test runs per comparison run
		int noOfTestRuns =25;

		////// goal instance 1
		Instance goalInstance1 = goalInstances.findInstance(wsmoFactory.createIRI(goalInstances.getDefaultNamespace(), "goalInstance1"));
		// Same lookup-and-run step for each of the ten goal instances, all sharing the count list,
		// run count and output directory.
		comparisonTestRunner(goalInstance1 ,sdcGraph, goalInstances, noOfWSList, noOfTestRuns,outputDirectory);

		////// goal instance 2
		Instance goalInstance2 = goalInstances.findInstance(wsmoFactory.createIRI(goalInstances.getDefaultNamespace(), "goalInstance2"));
		comparisonTestRunner(goalInstance2 ,sdcGraph, goalInstances, noOfWSList, noOfTestRuns,outputDirectory);

		////// goal instance 3
		Instance goalInstance3 = goalInstances.findInstance(wsmoFactory.createIRI(goalInstances.getDefaultNamespace(), "goalInstance3"));
		comparisonTestRunner(goalInstance3 ,sdcGraph, goalInstances, noOfWSList, noOfTestRuns,outputDirectory);

		////// goal instance 4
		Instance goalInstance4 = goalInstances.findInstance(wsmoFactory.createIRI(goalInstances.getDefaultNamespace(), "goalInstance4"));
		comparisonTestRunner(goalInstance4 ,sdcGraph, goalInstances, noOfWSList, noOfTestRuns,outputDirectory);

		////// goal instance 5
		Instance goalInstance5 = goalInstances.findInstance(wsmoFactory.createIRI(goalInstances.getDefaultNamespace(), "goalInstance5"));
		comparisonTestRunner(goalInstance5 ,sdcGraph, goalInstances, noOfWSList, noOfTestRuns,outputDirectory);

		////// goal instance 6
		Instance goalInstance6 = goalInstances.findInstance(wsmoFactory.createIRI(goalInstances.getDefaultNamespace(), "goalInstance6"));
		comparisonTestRunner(goalInstance6 ,sdcGraph, goalInstances, noOfWSList, noOfTestRuns,outputDirectory);
		
		////// goal instance 7
		Instance goalInstance7 = goalInstances.findInstance(wsmoFactory.createIRI(goalInstances.getDefaultNamespace(), "goalInstance7"));
		comparisonTestRunner(goalInstance7 ,sdcGraph, goalInstances, noOfWSList, noOfTestRuns,outputDirectory);

		////// goal instance 8
		Instance goalInstance8 = goalInstances.findInstance(wsmoFactory.createIRI(goalInstances.getDefaultNamespace(), "goalInstance8"));
		comparisonTestRunner(goalInstance8 ,sdcGraph, goalInstances, noOfWSList, noOfTestRuns,outputDirectory);

		////// goal instance 9
		Instance goalInstance9 = goalInstances.findInstance(wsmoFactory.createIRI(goalInstances.getDefaultNamespace(), "goalInstance9"));
		comparisonTestRunner(goalInstance9 ,sdcGraph, goalInstances, noOfWSList, noOfTestRuns,outputDirectory);

		////// goal instance 10
		Instance goalInstance10 = goalInstances.findInstance(wsmoFactory.createIRI(goalInstances.getDefaultNamespace(), "goalInstance10"));
		comparisonTestRunner(goalInstance10 ,sdcGraph, goalInstances, noOfWSList, noOfTestRuns,outputDirectory);



	}

}
