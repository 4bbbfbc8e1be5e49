/*
 * Times two pairs of discovery variants for each of ten goal instances and writes the timings to
 * one CSV file per instance. The variants are full SDC discovery against GT-filtering-only
 * discovery, once for a single web service and once for all web services. The test method loads
 * the SDC graph and the goal-instance knowledge base. It then hands each instance to
 * comparisonTestRunner, which repeats both timing helpers once per run and writes one row per run.
 * setUp must run first, because the helpers use the logger and the shared discoverer it creates.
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

public class ComparisonSDClightExtendedScenario extends TestCase {

	/**
	 * define some logger
	 */
	// create a static Logger variable
	protected static Logger logger;

	private WsmoFactory wsmoFactory;
	private SDCResourceManager resourceMgr;
	/**
	 * Single discoverer instance reused for all four timed calls in every run, so any state it
	 * keeps carries over between runs and goal instances.
	 */
	private SDCRuntimeDiscoverer sdcDiscoverers;
	/**
	 * Used only to look up the goal template named in comparisonTestRunner's opening log line.
	 */
	private GoalInstanceManager giManager;


	@Override
	protected void setUp() throws Exception {
		super.setUp();

		// initiate the logger
		logger = Logger.getLogger(ComparisonSDClightExtendedScenario.class);
		// create WSMOFactory
		wsmoFactory = Factory.createWsmoFactory(new HashMap<String, Object>());
		//create new ResourceManager, RuntimeDiscoverer, and GoalInstanceManager
		resourceMgr = new SDCResourceManager();
		sdcDiscoverers = new SDCRuntimeDiscoverer();
		giManager = new GoalInstanceManager();
	}


	/**
	 * Returns a two-element list: index 0 is full SDC discovery time and index 1 is GT-only time,
	 * both wall-clock milliseconds narrowed to int. comparisonTestRunner reads the results by
	 * these positions, so the order of the two adds must not change.
	 */
	private List<Integer> runComparisonSingleWSDiscovery(Instance goalInstance, Ontology sdcGraph){

		List<Integer> outputList = new ArrayList<Integer>();

		//first, run the SDC discovery
		logger.info("------ running SDC Full RT Discovery ");
		// Only the discover call sits between the two clock reads, so the log statements are kept
		// out of the measured time.
		long startTimeSDC = System.currentTimeMillis();
		sdcDiscoverers.discover(goalInstance, sdcGraph);
		long stopTimeSDC = System.currentTimeMillis();
		long durationSDC = stopTimeSDC - startTimeSDC;
		logger.info("------ SDC Full RT Discovery completed in "+ durationSDC + " msec \n");
		// For example, start 1000 and stop 1042 store 42.
		outputList.add((int)durationSDC);

		//second, run the discovery with GT-selection only but no instance-based preselection of UWS
		logger.info("------ running GT-filtering only Discovery for "+goalInstance.getIdentifier());
		long startTimeGTonly = System.currentTimeMillis();
		sdcDiscoverers.discoverGTonly(goalInstance, sdcGraph);
		long stopTimeGTonly = System.currentTimeMillis();
		long durationGTonly = stopTimeGTonly - startTimeGTonly;
		logger.info("------ GT-filtering only Discovery completed in "+durationGTonly + " msec \n");	
		outputList.add((int)durationGTonly);

		return outputList;
	} 

	/**
	 * Same layout and result order as runComparisonSingleWSDiscovery, but it times the all-WS
	 * variants of both discovery methods.
	 */
	private List<Integer> runComparisonAllWSDiscovery(Instance goalInstance, Ontology sdcGraph){

		
		logger.info("comparison test run: discovery of all WS ");
		List<Integer> outputList = new ArrayList<Integer>();

		//first, run the SDC discovery
		logger.info("------ running SDC Full RT Discovery ");
		long startTimeSDC = System.currentTimeMillis();
		sdcDiscoverers.discoverAllWS(goalInstance, sdcGraph);
		long stopTimeSDC = System.currentTimeMillis();
		long durationSDC = stopTimeSDC - startTimeSDC;
		logger.info("------ SDC Full RT Discovery completed in "+ durationSDC + " msec \n");
		outputList.add((int)durationSDC);

		//second, run the discovery with GT-selection only but no instance-based preselection of UWS
		logger.info("------ running GT-filtering only Discovery for "+goalInstance.getIdentifier());
		long startTimeGTonly = System.currentTimeMillis();
		sdcDiscoverers.discoverGTonlyAllWS(goalInstance, sdcGraph);
		long stopTimeGTonly = System.currentTimeMillis();
		long durationGTonly = stopTimeGTonly - startTimeGTonly;
		logger.info("------ GT-filtering only Discovery completed in "+durationGTonly + " msec \n");	
		outputList.add((int)durationGTonly);

		return outputList;
	}	

	/**
	 * Runs noOfTestRuns iterations for one goal instance and writes the CSV to theDirectory +
	 * "rawData/". FileWriter does not create missing folders, so that directory must already
	 * exist; otherwise the IOException is caught and printed and no data is written.
	 */
	private void comparisonTestRunner(Instance goalInstance, Ontology sdcGraph, int noOfTestRuns, String theDirectory){
		// this method runs SDC vs. SDC-without UWS preselection filtering for a specific goalInstance

		logger.info("comparison test run: SDC vs GT-only, discovery of Single WS for" +
				"\n   goal instance: "+goalInstance.getIdentifier() +
				"\n   corresponding goal template: "+ giManager.getCorrespondingGT(goalInstance, sdcGraph).getIdentifier());

		// The cast throws ClassCastException if the identifier is not an IRI; the local name
		// becomes the file-name prefix.
		IRI fullID = (IRI) goalInstance.getIdentifier();
		String GIlocalName = fullID.getLocalName();

		// theDirectory is concatenated directly, so it must end in a slash:
		// "resourcesSWSCextended/" gives "resourcesSWSCextended/rawData/".
		String rawDataDirectory = theDirectory+"rawData/";
		File dataFile = new File(rawDataDirectory, GIlocalName+"-comparison-data.csv");

		try {
			BufferedWriter bwData = new BufferedWriter(new FileWriter(dataFile));
			bwData.write("performance comparison for: "+GIlocalName+"\n \n");
			// Seven header columns; the "Single WS" and "ALL WS" label columns stay empty in each
			// data row.
			bwData.write("RUN, Single WS , SDC (t in msec), GT-Only (t in msec), " +
					"ALL WS , SDC (t in msec), GT-Only (t in msec) \n");
			//test runs
			for (int run = 1; run <(noOfTestRuns+1); run++){
				logger.info("test run no: "+run+"\n");
				// Within each run the single-WS pair is timed before the all-WS pair, so all four
				// times in a row come from the same iteration.
				List<Integer> timesSingleWSdiscovery = runComparisonSingleWSDiscovery(goalInstance, sdcGraph);
				List<Integer> timesAllWSdiscovery = runComparisonAllWSDiscovery(goalInstance, sdcGraph);
				int timeSDCsingle = timesSingleWSdiscovery.get(0);
				int timeGTOnlySingle = timesSingleWSdiscovery.get(1);
				int timeSDCall = timesAllWSdiscovery.get(0);
				int timeGTOnlyAll = timesAllWSdiscovery.get(1);

				// For example, run 3 with times 42, 17, 80 and 35 writes "3, , 42,17, ,80,35".
				bwData.write(run + ", , " +
								timeSDCsingle + "," +
								timeGTOnlySingle + ", ," +
								timeSDCall + "," +
								timeGTOnlyAll+ 
								"\n");
			}//end of test runs
			bwData.flush();
			bwData.close();

		}//end of try block
		catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs 100 timed iterations for each of ten goal instances, processed one after another. Raw
	 * data goes under the resource directory.
	 */
	public void testRuntimeDiscoveryComparison(){

		logger.info("This runs the runtime discovery comparison test: SDC vs. GT-filtering-only");

		String SDCresourceDirectory = "resourcesSWSCextended/";
		String sdcGraphFileName = "sdcGraph4extendedSWSC.wsml";
		String giFile = "goalInstances4extendedSWSC.wsml";

		// The goal-instance file is loaded through the same loader as the graph and is used only
		// as an ontology to search for instances.
		Ontology sdcGraph = resourceMgr.loadSDCGraph(SDCresourceDirectory, sdcGraphFileName);
		Ontology goalInstancesKB = resourceMgr.loadSDCGraph(SDCresourceDirectory, giFile);

		int testRuns = 100;

		////// goal instance 1
		Instance goalInstance1 = goalInstancesKB.findInstance(wsmoFactory.createIRI(goalInstancesKB.getDefaultNamespace(), "goalInstance1"));
		// Each instance is looked up by local name in the knowledge base's default namespace
		// before it is passed to the runner.
		comparisonTestRunner(goalInstance1 ,sdcGraph, testRuns, SDCresourceDirectory);

		////// goal instance 2
		Instance goalInstance2 = goalInstancesKB.findInstance(wsmoFactory.createIRI(goalInstancesKB.getDefaultNamespace(), "goalInstance2"));
		comparisonTestRunner(goalInstance2 ,sdcGraph, testRuns, SDCresourceDirectory);

		////// goal instance 3
		Instance goalInstance3 = goalInstancesKB.findInstance(wsmoFactory.createIRI(goalInstancesKB.getDefaultNamespace(), "goalInstance3"));
		comparisonTestRunner(goalInstance3 ,sdcGraph, testRuns, SDCresourceDirectory);

		////// goal instance 4
		Instance goalInstance4 = goalInstancesKB.findInstance(wsmoFactory.createIRI(goalInstancesKB.getDefaultNamespace(), "goalInstance4"));
		comparisonTestRunner(goalInstance4 ,sdcGraph, testRuns, SDCresourceDirectory);

		////// goal instance 5
		Instance goalInstance5 = goalInstancesKB.findInstance(wsmoFactory.createIRI(goalInstancesKB.getDefaultNamespace(), "goalInstance5"));
		comparisonTestRunner(goalInstance5 ,sdcGraph, testRuns, SDCresourceDirectory);

		////// goal instance 6
		Instance goalInstance6 = goalInstancesKB.findInstance(wsmoFactory.createIRI(goalInstancesKB.getDefaultNamespace(), "goalInstance6"));
		comparisonTestRunner(goalInstance6 ,sdcGraph, testRuns, SDCresourceDirectory);
		
		////// goal instance 7
		Instance goalInstance7 = goalInstancesKB.findInstance(wsmoFactory.createIRI(goalInstancesKB.getDefaultNamespace(), "goalInstance7"));
		comparisonTestRunner(goalInstance7 ,sdcGraph, testRuns, SDCresourceDirectory);

		////// goal instance 8
		Instance goalInstance8 = goalInstancesKB.findInstance(wsmoFactory.createIRI(goalInstancesKB.getDefaultNamespace(), "goalInstance8"));
		comparisonTestRunner(goalInstance8 ,sdcGraph, testRuns, SDCresourceDirectory);

		////// goal instance 9
		Instance goalInstance9 = goalInstancesKB.findInstance(wsmoFactory.createIRI(goalInstancesKB.getDefaultNamespace(), "goalInstance9"));
		comparisonTestRunner(goalInstance9 ,sdcGraph, testRuns, SDCresourceDirectory);

		////// goal instance 10
		Instance goalInstance10 = goalInstancesKB.findInstance(wsmoFactory.createIRI(goalInstancesKB.getDefaultNamespace(), "goalInstance10"));
		comparisonTestRunner(goalInstance10 ,sdcGraph, testRuns, SDCresourceDirectory);

	}

}
