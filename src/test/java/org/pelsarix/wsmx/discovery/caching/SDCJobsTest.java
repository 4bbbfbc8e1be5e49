/*
 * Runs three jobs through JUnit's text runner and checks the files they write, then checks graph
 * navigation and discovery on the shipment and extended data. JUnit 3 makes a new test object for
 * each test method, so the shipment files are parsed afresh for each test and arcs one test adds
 * to sdcGraph reach no other test.
 */
package org.pelsarix.wsmx.discovery.caching;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.omwg.ontology.Instance;
import org.omwg.ontology.Ontology;
import org.wsmo.factory.Factory;
import org.wsmo.factory.WsmoFactory;
import org.wsmo.service.Goal;
import org.wsmo.service.WebService;

/**
 * Runs each job as the README does and checks what it wrote; then the rules the jobs rest on.
 */
public class SDCJobsTest extends TestCase {

	private static final String NS = "http://members.example/~sampleuser/sdc/swsc-shipment";

	private WsmoFactory wsmoFactory = Factory.createWsmoFactory(null);
	private SDCResourceManager resourceMgr = new SDCResourceManager();
	private SDCRuntimeDiscoverer discoverer = new SDCRuntimeDiscoverer();
	private Ontology sdcGraph = resourceMgr.loadSDCGraph("resourcesSWSCshipment/", "sdcGraph4SWSC.wsml");
	private Ontology goalInstances = resourceMgr.loadSDCGraph("resourcesSWSCshipment/", "goalInstances4SWSC.wsml");

	// removes what the job wrote before, then runs it with JUnit's text runner
	private void runJob(Class<? extends TestCase> job, String outputDirectory){
		// File.listFiles gives null for a missing directory, so the directory must exist; names
		// starting with a dot are kept.
		for (File aFile : new File(outputDirectory).listFiles((dir, name) -> !name.startsWith("."))){
			// Clearing old output makes the later counts and line checks see only this run's
			// files.
			aFile.delete();
		}
		assertTrue(TestRunner.run(new TestSuite(job)).wasSuccessful());
	}

	private Goal gt(String name){
		return wsmoFactory.createGoal(wsmoFactory.createIRI(NS + "#" + name));
	}

	private Set<WebService> ws(String... names){
		Set<WebService> set = new HashSet<WebService>();
		for (String name : names){
			set.add(wsmoFactory.createWebService(wsmoFactory.createIRI(NS + "#" + name)));
		}
		return set;
	}

	private Instance goalInstance(Ontology kb, int no){
		return kb.findInstance(wsmoFactory.createIRI(NS + "#goalInstance" + no));
	}

	private List<String> lines(String path) throws Exception {
		return Files.readAllLines(Path.of(path));
	}

	public void testMediatorGeneration() throws Exception {
		String mediators = "resourcesSWSCshipment/WSML/mediators/";
		runJob(MediatorGenerator4SWSC.class, mediators);
		assertEquals(28, new File(mediators).list((dir, name) -> name.endsWith(".wsml")).length);
		// Files.readAllLines drops the last newline, so the file is five lines: the variant, a
		// blank line, keyword and identifier, source, target, with the parent GT as source and the
		// child GT as target.
		assertEquals(List.of("wsmlVariant _\"http://www.wsmo.org/wsml/wsml-syntax/wsml-flight\"", "", "ggMediator _\"" + NS + "/mediators/ggm1\"",
				"\tsource _\"" + NS + "#gtShipment\"", "\ttarget _\"" + NS + "#gtEurope\""), lines(mediators + "ggm1.wsml"));
		// the last arc is materialized two layers below gtShipment
		assertEquals(List.of("\tsource _\"" + NS + "#wsRacer\"", "\ttarget _\"" + NS + "#gtEuropeUpTo5\""), lines(mediators + "wgm23.wsml").subList(3, 5));
	}

	public void testGraphRules() throws Exception {
		SDCGraphCreatorHelper helper = new SDCGraphCreatorHelper();
		assertEquals(List.of(gt("gtShipment")), helper.getAllRootNodes(sdcGraph));
		assertEquals(List.of(gt("gtEurope"), gt("gtNorthAmerica")), helper.getAllChildNodes(gt("gtShipment"), sdcGraph));

		// gtEuropeUpTo5 lies below gtEurope, not below the last child gtNorthAmerica
		MediatorGenerator4SWSC generator = new MediatorGenerator4SWSC();
		// Run outside any runner, the generator needs its fixture set up by hand before it adds
		// arcs to sdcGraph.
		generator.setUp();
		generator.materializeOmittedWGM(sdcGraph);
		assertEquals(ws("wsWalker", "wsMuller", "wsRunner", "wsRacer"), new HashSet<WebService>(helper.getUsableWS4GT(sdcGraph, gt("gtEuropeUpTo5"), "plugin")));
	}

	public void testComparisonSDCvsGTonly() throws Exception {
		runJob(ComparisonSDClightExtendedScenario.class, "resourcesSWSCextended/rawData/");
		for (int no = 1; no <= 10; no++){
			List<String> lines = lines("resourcesSWSCextended/rawData/goalInstance" + no + "-comparison-data.csv");
			// Three lines come before the runs, and run r sits at index 2 + r, so runs 1 to 100
			// fill indices 3 to 102.
			assertEquals(103, lines.size());
			for (int run = 1; run <= 100; run++){
				assertTrue(lines.get(2 + run).matches(run + ", , \\d+,\\d+, ,\\d+,\\d+"));
			}
		}
	}

	/**
	 * discoverAllWS gives a LinkedHashSet, which equals a HashSet with the same members whatever
	 * the order; Set.of would throw a NullPointerException if discover found nothing.
	 */
	public void testDiscoveryRules(){
		// gtEuropeUpTo5 has no arcs: its WS are known usable from the GTs above
		assertEquals(ws("wsWalker", "wsMuller", "wsRunner", "wsRacer"), discoverer.discoverAllWS(goalInstance(goalInstances, 9), sdcGraph));
		// europe, 45: the subsume wsRunner and wsWalker fail the check
		assertEquals(ws("wsRacer", "wsMuller"), discoverer.discoverAllWS(goalInstance(goalInstances, 3), sdcGraph));
		// wsRacer needs no check, wsMuller does
		assertEquals(ws("wsRacer"), Set.of(discoverer.discover(goalInstance(goalInstances, 3), sdcGraph)));

		Ontology extendedGraph = resourceMgr.loadSDCGraph("resourcesSWSCextended/", "sdcGraph4extendedSWSC.wsml");
		Ontology extendedGoalInstances = resourceMgr.loadSDCGraph("resourcesSWSCextended/", "goalInstances4extendedSWSC.wsml");
		for (int no = 1; no <= 10; no++){
			Instance aGoalInstance = goalInstance(extendedGoalInstances, no);
			// GT-only runs the matchmaking on every cached WS while SDC skips it for the known
			// usable ones, so equal sets mean each known usable WS also passes the check.
			assertEquals(discoverer.discoverAllWS(aGoalInstance, extendedGraph), discoverer.discoverGTonlyAllWS(aGoalInstance, extendedGraph));
		}
	}

	public void testComparisonSDCvsNaive() throws Exception {
		runJob(RuntimeDiscoveryAllWSComparisonTester.class, "outputs/");
		int[] noOfWS = {10, 20, 50, 100, 200, 500};
		for (int no = 1; no <= 10; no++){
			List<String> lines = lines("outputs/goalInstance" + no + "discoverAllWS-comparison-data.csv");
			assertEquals(170, lines.size());
			for (int block = 0; block < 6; block++){
				// Each block spans 28 lines from its header at index 2 + 28 * block: one unchecked
				// line, runs 1 to 25, one more unchecked line; block 5 thus ends at index 169,
				// giving 170 lines.
				assertEquals("no of WS: " + noOfWS[block], lines.get(2 + 28 * block));
				for (int run = 1; run <= 25; run++){
					// The last field must equal the block's WS count, as naiveDiscoveryAllWS
					// counts one matchmaking per WS.
					assertTrue(lines.get(3 + 28 * block + run).matches(run + ",\\d+,\\d+," + noOfWS[block]));
				}
			}
		}
	}

	public void testNaiveFindsTheSameWS(){
		SDCNaiveComparison naive = new SDCNaiveComparison();
		for (int no = 1; no <= 10; no++){
			Instance aGoalInstance = goalInstance(goalInstances, no);
			// The naive run repeats the KB's WS in file order when it has fewer than 10; the
			// HashSet drops such repeats before comparing.
			assertEquals(discoverer.discoverAllWS(aGoalInstance, sdcGraph), new HashSet<WebService>(naive.naiveDiscovery(aGoalInstance, goalInstances, 10)));
		}
	}
}
