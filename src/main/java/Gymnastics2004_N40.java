/*
 * A horse-vault game built on the MIDP and Nokia UI APIs for a fixed 128 by 128 screen. A timer
 * task ticks every 90 ms and, according to the shared screen number, drives one of four objects:
 * the menu canvas, the game canvas, the score-submission form or the online-scores form. Key
 * handlers mostly set flags and fields on the MIDlet (up, down, fire, kv, checkPause), and the
 * next tick or paint acts on them, so nearly all state lives in the MIDlet's fields. A vault
 * starts with FIRE on the game canvas, which draws a random key code through ngen. An animated
 * jump then plays from the gym frame table, each correctly typed digit adds to the score, and End
 * finally shows the submit prompt. Two local top-four tables, one per mode, are each stored as one
 * delimited string in their own record store and parsed back at start, while online scores are
 * sent to and read from an HTTP server.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Gymnastics2004_N40 extends MIDlet{
	Display display;
	Intro intro;
	GameCanvas gameCanvas;
	/**
	 * The mover exists from construction, but the timer runs it only after startApp schedules it;
	 * on each tick it calls scroll on the object the screen number selects.
	 */
	FieldMover mover=new FieldMover(this);
	Timer timer = new Timer();
	/**
	 * Both forms are built anew each time they are opened: subPts after a confirmed name when Yes
	 * was chosen, shwScr when the hall of fame is opened; FieldMover scrolls them on screens 11
	 * and 12.
	 */
	SubmitPoints subPts;
	ShowScore shwScr;
	/**
	 * save keeps the complete-course table in store slot 1 and save1 the single-vault table in
	 * slot 2; each holds one string that restartGame or restartGame1 parses.
	 */
	SaveGame save;
	SaveGame save1;
	/**
	 * Replaced by a new Random on every call to GameCanvas.random.
	 */
	private Random sRandom;
	/**
	 * screen picks the active page. up, down and fire are one-shot requests set by key handlers
	 * and cleared once the intro canvas's scroll acts on them. sound 0 means sound on.
	 */
	int screen,count,introcnt=0,j,selectno,up,down,fire,sound,gameend=0,w,h,game1,hof,game =0,helpPage,hpos=118,cnt,next,r1y,r2y,r3y,sc,no,mcnt,mnx,mny,mny1,nx,select;
	public boolean yes,checkPause,cf,started;
	public Image imgmenu,imgintro,bg,unit,stand,sb,hr,mat,marker;
	/**
	 * Atrun holds the four run frames, which gc cycles through; Athanim holds the vault frames
	 * loaded from /0.png to /18.png, picked by the first column of gym.
	 */
	public Image[] Atrun = new Image[4]; 
	public Image[] Athanim = new Image[19]; 
	/**
	 * Per-run state, mostly reset by reset() or init(). rdy is 0 while the vault waits for FIRE
	 * and 1 once it runs, and jump turns 1 at take-off. jumpcnt indexes the frame in gym[no_j],
	 * hlt counts paints held on the last frame, and rep is 1 during a replay. keycnt is the next
	 * code digit to type and gencnt the code length. score is this vault in hundredths, tscore the
	 * sum of vaults and fscore the final score. mx is the marker on the bar at the top; hx and hy
	 * place the springboard.
	 */
	public int bgx,sp,r,jux,mx,jump,jc,no_j,f,hlt,rdy,rep,mod,score,tscore,fscore,gcnt,st,dd,gc,galx,galy,jumpcnt,hx,hy,cci,ct,gencnt,keycnt,kv,nangle,fin,d,l,ctype,ind;
	/**
	 * no_gen holds the code the player must type, filled by ngen; key records the digit typed at
	 * each position, taken from kv.
	 */
	public int []no_gen = new int[8];																
	public int []key= new int[9];
	/**
	 * jname is indexed by l-1 and ctp by ct, giving labels such as "Inward 2 Salto".
	 */
	public String []jname={"1 Salto","1.5 Salto","2 Salto","3 Salto"};
	public String []ctp={"Forward","Inward"};
	/**
	 * Complete-course order, one row per vault: the gym row (no_j), the direction ct (0 forward, 1
	 * inward, as ctp labels them) and l, the salto entry from 1 to 4. Forward and inward alternate
	 * as l rises, so the eight rows use each gym row once.
	 */
	int [][]cc=new int [][] 	{ {0, 0, 1}, {4, 1, 1}, {1, 0, 2}, {5, 1, 2}, {2, 0, 3}, {6, 1, 3}, {3, 0, 4}, {7, 1, 4}   };
	/**
	 * Eight vaults indexed by no_j: rows 0 to 3 are forward and 4 to 7 inward, in the order of the
	 * salto menus. Each frame is {Athanim index, x, y, manipulation}, and the last value is passed
	 * unchanged to DirectGraphics.drawImage. Rows hold 14 to 22 frames, and paint keys its phases
	 * to a row's length-5 and length-1 frames.
	 */
	int [][][]gym= new int[][][] 	{{{0, 18, 80, 0}, {1, 20, 69, 0}, {2, 17, 62, 0}, {3, 19, 52, 0}, {4, 59, 29, 0}, {6, 70, 43, 0}, {7, 76, 57, 0}, {8, 106, 62, 0}, {9, 105, 71, 0}, {8, 106, 62, 0}, {8, 106, 62, 0}, {10, 101, 60, 0}, {10, 101, 60, 0}, {10, 101, 60, 0}},
									{{0, 18, 80, 0}, {1, 20, 69, 0}, {12, 16, 65, 0}, {1, 24, 46, 270}, {11, 52, 29, 0}, {1, 66, 26, 180}, {6, 77, 48, 0}, {7, 76, 57, 0}, {8, 106, 62, 0}, {9, 105, 71, 0}, {8, 106, 62, 0}, {8, 106, 62, 0}, {10, 101, 60, 0}, {10, 101, 60, 0}, {10, 101, 60, 0}},
									{{0, 18, 80, 0}, {1, 20, 68, 0}, {12, 14, 65, 0}, {1, 18, 46, 270}, {11, 52, 27, 0}, {1, 61, 24, 180}, {14, 60, 32, 0}, {15, 79, 10, 0}, {5, 81, 19, 90}, {5, 84, 26, 0}, {5, 83, 28, 270}, {6, 88, 48, 0}, {7, 84, 62, 0}, {8, 111, 63, 0}, {9, 111, 71, 0}, {8, 111, 63, 0}, {8, 111, 63, 0}, {10, 107, 61, 0}, {10, 107, 61, 0}, {10, 107, 61, 0}},
									{{0, 18, 80, 0}, {0, 18, 80, 0}, {1, 20, 68, 0}, {2, 17, 73, 0}, {3, 14, 88, 0}, {4, 36, 71, 0}, {13, 31, 67, 0}, {18, 16, 61, 0}, {17, 15, 51, 0}, {1, 56, 32, 0}, {12, 47, 31, 0}, {5, 70, 30, 0}, {14, 83, 26, 90}, {5, 76, 38, 270}, {7, 75, 58, 0}, {8, 102, 62, 0}, {9, 101, 71, 0}, {8, 102, 62, 0}, {8, 102, 62, 0}, {10, 97, 60, 0}, {10, 97, 60, 0}, {10, 97, 60, 0}},
									{{0, 18, 80, 0}, {1, 20, 69, 0}, {2, 17, 62, 0}, {3, 19, 52, 0}, {4, 59, 29, 0}, {6, 70, 43, 0}, {2, 75, 52, 8192}, {8, 109, 62, 8192}, {9, 104, 70, 8192}, {8, 109, 62, 8192}, {8, 109, 62, 8192}, {10, 114, 60, 8192}, {10, 114, 60, 8192}, {10, 114, 60, 8192}},
									{{0, 18, 80, 0}, {1, 20, 69, 0}, {12, 16, 65, 0}, {1, 24, 46, 270}, {11, 52, 29, 0}, {1, 66, 26, 180}, {6, 77, 48, 0}, {2, 75, 52, 8192}, {8, 109, 62, 8192}, {9, 104, 70, 8192}, {8, 109, 62, 8192}, {8, 109, 62, 8192}, {10, 114, 60, 8192}, {10, 114, 60, 8192}, {10, 114, 60, 8192}},
									{{0, 18, 81, 0}, {1, 20, 69, 0}, {12, 14, 66, 0}, {1, 19, 47, 270}, {11, 52, 28, 0}, {1, 61, 24, 180}, {14, 60, 32, 0}, {15, 88, 11, 0}, {5, 82, 20, 90}, {5, 84, 27, 0}, {5, 82, 31, 270}, {6, 90, 48, 0}, {2, 84, 56, 8192}, {8, 112, 63, 8192}, {9, 106, 71, 8192}, {8, 111, 63, 8192}, {8, 111, 63, 8192}, {10, 116, 61, 8192}, {10, 116, 61, 8192}, {10, 116, 61, 8192}},
									{{0, 18, 80, 0}, {0, 18, 80, 0}, {1, 20, 68, 0}, {2, 17, 73, 0}, {3, 14, 88, 0}, {4, 36, 71, 0}, {13, 31, 67, 0}, {18, 16, 61, 0}, {17, 15, 51, 0}, {1, 56, 32, 0}, {12, 47, 31, 0}, {5, 70, 30, 0}, {14, 83, 26, 90}, {5, 76, 38, 270}, {7, 75, 58, 0}, {8, 102, 62, 8192}, {9, 101, 71, 8192}, {8, 102, 62, 8192}, {8, 102, 62, 8192}, {10, 97, 60, 8192}, {10, 97, 60, 8192}, {10, 97, 60, 8192}}
									};
	/*Sounds*/
	byte[] buffer;
	/**
	 * playsnd 1 to 4 plays these: one on reaching the title screen, two when a run starts, three
	 * when a vault's score is added, four in End.
	 */
	Sound one;
	Sound two;
	Sound three;
	Sound four;
	/*Sounds Ends*/
	String store,temp1,name1,store1;
	/**
	 * Local top-four tables: str/scr for the complete course and str1/scr1 for the single vault,
	 * with scores in hundredths. Each new entry goes into slot 3 before Sorting, so after a sort
	 * slot 3 holds the lowest score, which the next entry overwrites; the top-score screens draw
	 * only slots 0 to 2.
	 */
	String	str[]={"A","B","C","D"};
	int	scr[]={0,0,0,0};
	String	str1[]={"D","E","F","G"};
	int	scr1[]={0,0,0,0};
	public int temp,xch,pas;
	/**
	 * The Entername constructor creates name, the text field that its commandAction reads.
	 */
	public Entername nameForm;
	public TextField name;
	
	public Gymnastics2004_N40() 
	{
		// One 1000-byte buffer serves all four loads; loadSound copies out what it read, so each
		// Sound gets its own array.
		buffer = new byte[1000];
		one=loadSound(this,"/intro.ott",buffer);
		two=loadSound(this,"/start.ott",buffer);
		three=loadSound(this,"/end.ott",buffer);
		four=loadSound(this,"/over.ott",buffer);
		nameForm = new Entername(this);
		intro = new Intro(this);
		gameCanvas = new GameCanvas(this);
		display = Display.getDisplay(this);
		save = new SaveGame(1);
		save1= new SaveGame(2);
	}
	/*End at the end of game*/
	public void End()	{
	// Screen 13 is the submit prompt, painted by intro. With game 0 and gameend 1 the menu offers
	// Play Again, and game1 back at 0 makes the next game canvas wait five paints before scroll
	// can pause it.
	gameend=1; game1 = 0;  game = 0; screen=13;
	display.setCurrent(intro); playsnd(4);
	}
	
		/*Sorting for HOF and Name INPUT*/
	public void Sorting(int st_name[],String[] s1){
 		// Bubble sort into descending score that moves each name with its score; a pass without
 		// swaps ends it. Example {5,9,0,7}: pass one gives {9,5,7,0}, pass two {9,7,5,0}, and pass
 		// three makes no swap and returns. Equal scores are not swapped, so a new entry in slot 3
 		// stays below an equal older one. temp, temp1 and xch are MIDlet fields, not locals.
 		for (int pas=0; pas<st_name.length; pas++){
  				xch=0;
  			for (int i=0; i<st_name.length-pas-1; i++){
				if (st_name[i] < st_name[i+1]){
					temp=st_name[i];
					temp1=s1[i];
    				st_name[i]=st_name[i+1];
					s1[i]=s1[i+1];
					st_name[i+1]=temp;
					s1[i+1]=temp1;
     				xch++;
    			}
   			}
   			if (xch==0)return;
   		}
	}
	
	/* A score kept in hundredths, with two decimals: 701 gives 7.01 */
	static String hundredths(int x){
		// For non-negative x: 1234 gives "12.34", 5 gives "0.05" and 0 gives "0.00".
		return x/100+"."+(x%100<10?"0":"")+x%100;
	}
	
	/**
	 * Turns each pair of hex digits into one byte, high digit first: "1F" and "1f" give 31. Digits
	 * are 0-9, A-F or a-f, and a trailing odd character is ignored.
	 */
	public static byte[] hexToBytes(String hex){
  		// Uppercasing first lets lowercase letters take the 'A' branch. Example "A0": high is
  		// 10*16 = 160 and low is 0, and the cast stores 160 as the byte -96.
  		hex=hex.toUpperCase();
		byte[] bytes = new byte[hex.length()/2];
  		int i=0;
  		for(int n=hex.length()/2; n>0; n--){
   			int high, low;
   			if(hex.charAt(i)>='0' && hex.charAt(i)<='9')
    			high = hex.charAt(i)-'0';
   			else high = hex.charAt(i)-'A'+10;
   			high*=16;
   			if(hex.charAt(i+1)>='0' && hex.charAt(i+1)<='9')
    			low = hex.charAt(i+1)-'0';
   			else low = hex.charAt(i+1)-'A'+10;
   			bytes[i/2] = (byte)(high+low);
   			i+=2;
  		}
  		return bytes;
	}
	
	public static Sound loadSound(MIDlet app, String resName, byte[] buffer) {
    	Sound sound = null;
    	try{
    		DataInputStream inputStream = new DataInputStream(app.getClass().getResourceAsStream(resName));
    		// One read call into the shared buffer, so at most 1000 bytes are taken. A copy of
    		// exactly the bytes read becomes a tone-format Sound. Any failure, such as a missing
    		// resource, is printed and returns null.
    		int length = inputStream.read(buffer);
    		byte[] pData = new byte[length];
    		System.arraycopy(buffer, 0, pData, 0, pData.length);
    		sound = new Sound(pData, Sound.FORMAT_TONE);
    		inputStream.close();
    		
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    	return sound;
    }
	
	/*Play Sound*/
	public void playsnd(final int i){
	// Nothing plays while sound is 1 (the menu's Sound OFF). Otherwise all four sounds are stopped
	// first, so a new cue cuts off a playing one, and the chosen sound plays once; an i outside 1
	// to 4 plays nothing.
	if(sound==0){
	switch (i)
 	{
 		case 1: one.stop(); two.stop(); three.stop(); four.stop(); one.play(1);break;
		case 2: one.stop(); two.stop(); three.stop(); four.stop(); two.play(1);break;
		case 3: one.stop(); two.stop(); three.stop(); four.stop(); three.play(1);break;
		case 4: one.stop(); two.stop(); three.stop(); four.stop(); four.play(1);break;
	}
	}
	}
		
	public void reset(){
	// Clears one vault's run state so the game canvas waits for FIRE again. Unlike init it keeps
	// tscore, fscore, cci, no_j, fin and the background position, so a complete course carries its
	// total across vaults.
	rdy=0;hx=130;hy=112;  r=0; jc=0;  f=1;  gc=0; hlt=0; mx = 0; galx=6; galy=75; jump=0; jumpcnt=0; fire = 0; keycnt = -1;cf=false;  rep=0; score=0;
	}
		
	public void PlayAgain(){
	// Restores init's state with cci at -1, so the next complete course starts again from cc row 0
	// on the first FIRE.
	init();cci=-1;
	}
	
	public void init(){
	// Also resets tscore and the menu slide positions (r1y, r2y, mny, mny1, mnx, nx). keycnt -1 is
	// raised to 0 by paint once a run is under way.
	bgx = 0;sp=1;jux = 128;sc=1;r1y=-50;mnx=128;mcnt=0;r2y=178;mny=45;mny1=75;nx=128;select=1;
	hx=130;hy=112;  r=0; jc=0;  f=1;  gc=0; hlt=0; mx = 0; galx=6; rdy=0; fin=0; galy=75;  jump=0; jumpcnt=0; fire = 0; keycnt = -1;cf=false;score=0;tscore=0;
	}
	
	public void startApp() {
		// A resume after pauseApp finds the game started: its timer still runs and the game stays
		// where it was.
		if(started){ return; }
		started=true;
		// Both tables are read and parsed before the timer is scheduled, so no scroll or paint
		// sees them unparsed.
		store = save.getGameData();
		restartGame(store);
		store1 = save1.getGameData();
		restartGame1(store1);
 		init();selectno=1;screen=0;cci = -1;
    		// No delay, then every 90 ms. This period paces every animation and every wait that
    		// the forms count in ticks.
    		timer.schedule(mover, 0, 90);
    		display.setCurrent(intro);
	}
	
	/* The online score server, host or host:port, as the JAD attribute Score-Server names it */
	String server(){
		// getAppProperty reads the attribute from the application descriptor or manifest; without
		// it a built-in default address is used.
		String host=getAppProperty("Score-Server");
		return host==null?"203.0.113.1":host;
	}
	
	public void pauseApp() {
	}
	
	public void destroyApp(boolean b) {
	}
	
	/* Parses the saved table "name@score/name*score~name^score(name)score" */
	void restartGame(final String store) {
		// Each slot is cut out between its two separators, so "Ann@812/Bob*640~Cid^0(Dee)0" gives
		// Ann 812, Bob 640, Cid 0 and Dee 0. Any failure stops at the failing slot, including the
		// null string that a first run returns: earlier slots keep the new values and later ones
		// keep the defaults A to D with 0.
		try {
    			str[0] = store.substring( 0 , store.indexOf('@')); 
    			scr[0] = Integer.parseInt(store.substring(store.indexOf('@')+1,store.indexOf('/'))); 
    			str[1] = store.substring(store.indexOf('/')+1,store.indexOf('*'));
    			scr[1] = Integer.parseInt(store.substring(store.indexOf('*')+1,store.indexOf('~'))); 
    			str[2] = store.substring(store.indexOf('~')+1,store.indexOf('^'));
    			scr[2] = Integer.parseInt(store.substring(store.indexOf('^')+1,store.indexOf('(')));
    			str[3] = store.substring(store.indexOf('(')+1,store.indexOf(')'));
    			scr[3] = Integer.parseInt(store.substring(store.indexOf(')')+1,store.length()));
   		} catch (Exception e) {
    			System.out.println("Here is an exception in reading Game settings "+e);
   		}
	}
	
	/**
	 * Same parse as restartGame, filling the single-vault table str1/scr1.
	 */
	void restartGame1(final String store1) {
		try {
    			str1[0] = store1.substring( 0 , store1.indexOf('@')); 
    			scr1[0] = Integer.parseInt(store1.substring(store1.indexOf('@')+1,store1.indexOf('/'))); 
    			str1[1] = store1.substring(store1.indexOf('/')+1,store1.indexOf('*'));
    			scr1[1] = Integer.parseInt(store1.substring(store1.indexOf('*')+1,store1.indexOf('~'))); 
    			str1[2] = store1.substring(store1.indexOf('~')+1,store1.indexOf('^'));
    			scr1[2] = Integer.parseInt(store1.substring(store1.indexOf('^')+1,store1.indexOf('(')));
    			str1[3] = store1.substring(store1.indexOf('(')+1,store1.indexOf(')'));
    			scr1[3] = Integer.parseInt(store1.substring(store1.indexOf(')')+1,store1.length()));
   		} catch (Exception e) {
    			System.out.println("Here is an exception in reading Game settings 1"+e);
   		}
	}

	/**
	 * Wraps the record store "Gymnastics"+slot, whose record 1 holds one string written with
	 * writeUTF. getGameData loads that text once into gameData; saveGame rewrites record 1 and
	 * gameData.
	 */
	class SaveGame { 
    		/** This will be used to access the record store which will save current game info **/
    		public RecordStore myGame;     
    		/* Flag which initializes the record */ 
    		public boolean gameHaveBeenInit = false;	 
    		/*  Holds the currently saved and retrieved game data */ 
    		public String gameData;  
    		int slot;
    		/* initializing slot */ 
    		private SaveGame(int i) { 
    			slot = i;
    		}  
    		/**
    		 * Runs only on an empty store. It adds the default table as record 1 but leaves
    		 * gameData unset, so getGameData then returns null. An I/O failure is turned into a
    		 * RecordStoreException, so both kinds of failure end with the store closed.
    		 */
    		private void initialize(){ 
    			ByteArrayOutputStream gameStore = new ByteArrayOutputStream();
     			DataOutputStream gameOut = new DataOutputStream(gameStore); 
     			try{ 
      				try{ 
       					gameOut.writeUTF("A@0/B*0~C^0(D)0"); 
       					byte[] buffer = gameStore.toByteArray(); 
       					gameOut.close();  
       					myGame.addRecord(buffer, 0, buffer.length); 
      				} catch (IOException ioe){ 
      					System.out.println(ioe);
       					throw new RecordStoreException(); 
      				} 
      			} catch (RecordStoreException recordStoreException){ 
      				close(); 
       				System.out.println(recordStoreException);
      			} 
    		}   
    		/**
    		 * Opens the store, creating it if needed, and leaves it open for the caller to close.
    		 * Once gameHaveBeenInit is set, later calls only reopen; a record holding an empty
    		 * string is replaced by the default table.
    		 */
    		public void open(){
      			try{
				myGame = RecordStore.openRecordStore("Gymnastics"+slot, true);
      				if (gameHaveBeenInit) return;            
      				if ( myGame.getNumRecords() == 0 )
       					initialize();             
       				else {
        				byte[] data = myGame.getRecord(1);	 		 
        				if (data != null){
         					try{
        	 					ByteArrayInputStream inStream = new ByteArrayInputStream(data); 
        						DataInputStream inData = new DataInputStream(inStream); 
        						gameData = inData.readUTF(); 
         						inData.close(); 
         						if ( gameData.equals("") ) 
         						{
           							gameData = "A@0/B*0~C^0(D)0"; 
		         					saveGame(gameData);
         						}	
        					} catch (IOException io) {}	
       	  				}             
      				}             
      			gameHaveBeenInit = true;	 
      			} catch (RecordStoreException recordStoreException){ 
      			System.out.println(recordStoreException);
      			}    		
    		}
    		public void close(){ 
      		if(myGame != null){ 
       			try {myGame.closeRecordStore();} 
       			catch (RecordStoreException recordStoreException) {}	 	 
      			myGame = null;  
      			}  
    		}
    		public void saveGame(String record){
     			byte[] recordData = null; 
      			try{ 
       				try {
        				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        				DataOutputStream outData = new DataOutputStream( outStream ); 
        				outData.writeUTF(record); 
        				recordData = outStream.toByteArray();
        				outData.close();
       				} catch (IOException io) {throw new RecordStoreException();}	 
       				// When the store is closed, as it is after getGameData, it is opened for this
       				// one write and closed again.
       				if (myGame == null){
 	        			open();
        				myGame.setRecord(1, recordData, 0, recordData.length);
		        		close();
        			}else{
        		 		myGame.setRecord(1, recordData, 0, recordData.length);
         			}
      			} catch (RecordStoreException recordStoreException){}	
      			// keep a copy of this game data
      			gameData = record;   
    		} 
    		/**
    		 * The first call opens and closes the store to load gameData; later calls return
    		 * gameData without touching the store.
    		 */
    		public String getGameData() {
     		   // this method returns the record data
     			if (!gameHaveBeenInit){
      				open(); 
      				close();
     			} 
     			return gameData;   
    		}
	}

	/**
	 * Form that fetches and lists the online top ten for the mode in app.ctype. It is driven by
	 * ticks: scroll counts cnt up from 1, shows a wait message, then fetches on the tick when cnt
	 * reaches TOP.
	 */
	static class ShowScore extends Form implements CommandListener {	
		private String[][] score;
		private String str;
		private Command cmBack;
		private Alert altErr;
 		int cnt;
 		/**
 		 * TOP is both the number of entries requested and the tick on which scroll fetches; COL is
 		 * the two fields per row, name and score.
 		 */
 		public static final int TOP = 10;
		public static final int ROW = 10;
 		public static final int COL = 2;
		private final Gymnastics2004_N40 app;
		ShowScore(Gymnastics2004_N40 app) {
   			super("Hall of fame");
			this.app = app;
   			cmBack = new Command("Back", Command.BACK, 1);
   			altErr = new Alert("Connection Error");
			altErr.setString("Couldn't retirve data from the server.");
   			altErr.setType(AlertType.ERROR);
   			altErr.setTimeout(3000);
   			setCommandListener(this);
  		}
  		/**
  		 * Intro sets cnt to 1. The first tick appends the wait message and each tick adds one, so
  		 * getScore runs on the tenth tick, 810 ms after the message. It runs on the timer thread,
  		 * so no other scroll runs until it returns. formatScore sets cnt to 0, which stops the
  		 * count.
  		 */
  		public void scroll() {
  			if(cnt==TOP){
  				getScore();
			}
  			if(cnt==1){
  					append("Please wait while retrieving online scores...");
			}
  			if(cnt>0)	{
  				cnt++;
  			}
 		}
  		public void getScore() {
   			HttpConnection hc=null;
   			InputStream in=null;
   			try {
				score = new String [TOP+1][COL];
   				str = "";
				String url="http://"+app.server()+"/wapsite/ShowScore.asp?game=Gymnastics_N40_Comp&series=40&top=10";
				String url1="http://"+app.server()+"/wapsite/ShowScore.asp?game=Gymnastics_N40_Sing&series=40&top=10";
   				// ctype 0 asks for the complete-course table and ctype 1 for the single-vault
   				// table.
   				if(app.ctype==0){
   					hc = (HttpConnection) Connector.open(url);
   				}else{
   					hc = (HttpConnection) Connector.open(url1);
   				}
	    			in = hc.openInputStream();
				hc.getType();
				int bytesAvail = (int) hc.getLength();    
				hc.getResponseCode();    
				// With a known length, the body is read in full; otherwise it is read byte by
				// byte until end of stream. Each byte becomes one char, so only single-byte text
				// comes through unchanged.
				if(bytesAvail>0) {   
	    				byte[] data = new byte[bytesAvail];
		  			new DataInputStream(in).readFully(data); 
		  			for(int iterator=0;iterator<data.length;iterator++){ 
		   				str=str+(char)data[iterator];
		  			}
				} else{ 
		 			int ch; 
		 			while((ch = in.read()) != -1){    
 						str=str+(char)ch;
					}   
				} 
				formatScore();
   			} catch (Exception e) {
				// On any failure the menu returns behind a three-second error alert, and the form
				// is emptied.
				app.screen = 2;
				app.display.setCurrent(altErr,app.intro);
     			while (this.size() > 0)
      				this.delete(this.size() -1);
				e.printStackTrace();
   			}
   			// Read or failed, the reply's stream and connection are released.
   			try{
   				if(in!=null) in.close();
   				if(hc!=null) hc.close();
   			}catch(IOException ce){}
  		}
  		/**
  		 * The reply is a flat list split by "~~" that fills name, then score, of each row.
  		 * Example: "Ann~~701~~Bob~~650" gives rows {Ann, 701} and {Bob, 650}, shown as "1. Ann -
  		 * 7.01" and "2. Bob - 6.50". Item 0, the wait message, is deleted first, then anything
  		 * after it.
  		 */
  		private void formatScore() { 
  			try{
				this.delete(0);
   				int j = 0, k=0;
   				score[j][k] = "";
   				for(int i=0; i<str.length();i++){
    					if(str.charAt(i)=='~' && str.charAt(i+1)=='~'){
     					if(k==COL-1){
      						j++;
     						k=0;
     					} else {
      						k++;
      					}
     					score[j][k] = "";
     					i++;
    				} else {
     					score[j][k]+=str.charAt(i); 
    				}
   				}
   				try{	
					while (this.size() > 0)
        				this.delete(this.size()-1);
				}
				catch(Exception ce){
  					ce.printStackTrace();
				}
				this.append("Top "+TOP+" scores\n");
   				for(int i=0; i<TOP; i++){
    			// Rows with no name are skipped. A score that is not an integer ends the listing
    			// at that row through the outer catch, and Back is still added.
    			if(score[i][0]!=null&&score[i][0].length()!=0) append(""+(i+1)+". "+score[i][0]+" - "+hundredths(Integer.parseInt(score[i][1]))+"\n");
   				cnt=0;
   				}
			} 
			catch(Exception e){
				e.printStackTrace();
			}
   			addCommand(cmBack);
  		}
  		/**
  		 * Back returns to the main menu and empties the form and its command; the next opening
  		 * builds a new ShowScore anyway.
  		 */
  		public void commandAction(Command c, Displayable d) {
   			if(c==cmBack) {
				app.screen = 2; 
				app.display.setCurrent(app.intro);
					
				while (this.size()>0)
			     	this.delete(this.size()-1);
			   	removeCommand(cmBack);
				return;
   			}
  		}
 	}

 	/**
 	 * Form that sends one score to the server. setData fills it and adds OK; OK starts a countdown
 	 * in scroll, after which subPoints sends the request from the timer thread. checkSub lets only
 	 * the first OK or Try Again press of each attempt start a countdown.
 	 */
 	static class SubmitPoints extends Form implements CommandListener {
  		private Command	cmOK, cmCancel, cmTry;
 		private TextField txtName;
  		private String strName;
  		private int points;
  		private int checkSub;
  		public int cnt;
  		HttpConnection conn;
  		private final Gymnastics2004_N40 app;
  		SubmitPoints(Gymnastics2004_N40 app) 
		{
   			super("Submit Points");
			this.app = app;
   			cmOK = new Command("OK", Command.OK, 1);
			cmTry = new Command("Try Again", Command.OK, 1);
   			cmCancel = new Command("Cancel", Command.CANCEL, 1);
			this.addCommand(cmCancel);
   			setCommandListener(this);
  		}
  		/**
  		 * Unlike ShowScore.scroll, this counts first: a cnt set to 1 by a press reaches 10 after
  		 * nine ticks, 810 ms. After a success the screen leaves 11 and scroll is no longer called.
  		 * After a failure cnt runs past 10, so nothing more is sent until Try Again sets it to 1.
  		 */
  		public void scroll(){
   			if(cnt>0){
    				cnt++;
			}
   			if(cnt==10){
				subPoints();
    			}	
  		}
  		public void subPoints() 
		{
   			try {   	
				System.out.println("course: "+app.ctype);
   				// Spaces in the name become '_' for the query string. The score goes as integer
   				// hundredths, so 7.01 is sent as 701.
   				String url="http://"+app.server()+"/wapsite/SubmitScore.asp?game=Gymnastics_N40_Comp&name="+strName.replace(' ', '_')+"&score="+points+"&series=40";
   				String url1="http://"+app.server()+"/wapsite/SubmitScore.asp?game=Gymnastics_N40_Sing&name="+strName.replace(' ', '_')+"&score="+points+"&series=40";
   				if(app.ctype==0){
   					conn = (HttpConnection) Connector.open(url);
   				}else{
   					conn = (HttpConnection) Connector.open(url1);
   				}
				// Asking for the response code sends the request and waits for the reply, and
				// throws when the server cannot be reached; the body is never read.
				conn.getResponseCode();    
				try{ conn.close(); }catch (Exception ce) {}
				conn=null;
    				
				while (this.size() > 0)
     				this.delete(this.size() - 1);
				removeCommand(cmOK);
				removeCommand(cmTry);
				app.screen = 2;
				app.display.setCurrent(app.intro);
   			} catch (Exception e) {
				// On failure OK is swapped for Try Again, and the form shows only "Connection
				// Failed". checkSub returns to 0, so one Try Again press is accepted.
				removeCommand(cmOK);
				addCommand(cmTry);
     				while (this.size() >= 1)	
      					this.delete(this.size()-1);
     				checkSub=0;
					
	    			this.append("Connection Failed\n");
   				if (conn != null){
    					try{ 
						conn.close();
     					}catch (Exception ce) {}
    					conn=null;
   				}
   			}
  		}
  		public void commandAction(Command c, Displayable d) {
   			if(c == cmCancel) 
			{
    				if (conn != null){
    					try{ 
						conn.close();
     					}
     					catch (Exception ce) {}
    					conn=null;
    				}
    				while (this.size() > 0)
     				this.delete(this.size() -1);
				removeCommand(cmOK);
				removeCommand(cmTry);
				app.screen = 2;
				app.display.setCurrent(app.intro);
    				checkSub=0;
    			return;
   			}
				
   			else if(c == cmOK) 
			{
   				// checkSub rises with each OK press and only the first press starts a countdown;
   				// setData, Cancel and a failed send reset it.
   				checkSub++;
   				if (checkSub == 1) {
				cnt = 1;
   				append("Submiting your score please wait...");
					
   		}
		
  		}
   			else if(c == cmTry) {   
    			checkSub++;   
    			if (checkSub == 1) {
    			cnt = 1;
    			// Items after the first, the "Connection Failed" line, are removed before the wait
    			// message is added.
    			while (this.size() > 1)
     			this.delete(this.size()-1);
    		append("Submiting your score please wait...");
    		return;
    			}
   			}
	}
	 
	public void setData(int x, String z) 
	{
   		points = x;
		cnt=0;
		checkSub=0;
   		strName = z;
   		// Shows the name and the score in points, 701 as "Score 7.01", after the counters are
   		// reset for a fresh attempt.
   		append("Name "+z+"\n"+"Score "+hundredths(x)+"\n");
   		addCommand(cmOK);
  	}
	
	public int getData()	{ return points;		}
 }
	
	/**
	 * Form for the name stored with a score. Confirming a non-empty name puts it into slot 3 of
	 * that mode's table with the mode's score, then sorts and saves the table. It then goes to
	 * score submission when Yes was chosen, else back to the main menu.
	 */
	static class Entername extends Form implements	CommandListener {
		private Command	cmOK, cmCancel;
		private final Gymnastics2004_N40 app;
		Entername(Gymnastics2004_N40 app) 
		{
			super("Enter Your Name");		
			this.app = app;
			cmOK = new Command("OK",	Command.OK,	1);
			cmCancel = new Command("Cancel", Command.CANCEL,1);
				
			// Limited to seven characters and stored in app.name, where commandAction reads it.
			app.name = new TextField("Your name:", "", 7, TextField.ANY);
				
			addCommand(cmOK);
			addCommand(cmCancel);
			append(app.name);		
			setCommandListener(this);						
		}

		public void commandAction(Command c, Displayable d) 
		{
   			if (c == cmOK)
			{
   				// With an empty name OK does nothing and the form stays up.
   				if(app.name.getString().length() != 0) 
				{
					// The table's separators in a name become '_', so restartGame can read it back.
					app.name1 = app.name.getString().replace('@','_').replace('/','_').replace('*','_').replace('~','_').replace('^','_').replace('(','_').replace(')','_');
					// The complete course records fscore, its scaled total; the single vault
					// records tscore, the sum of its vaults.
					if(app.ctype==0){
						app.scr[3] = app.fscore;
						app.str[3] = app.name1;
						app.Sorting(app.scr,app.str);								
						// Same layout that restartGame parses: names Ann, Bob, Cid, Dee with
						// scores 812, 640, 300, 0 give "Ann@812/Bob*640~Cid^300(Dee)0".
						app.store = app.str[0]+"@"+app.scr[0]+"/"+app.str[1]+"*"+app.scr[1]+"~"+app.str[2]+"^"+app.scr[2]+"("+app.str[3]+")"+app.scr[3];	// Create the string that will be put into the recordStore
						app.save.saveGame(app.store);
						app.game1 = 0; app.gameend=1; app.game = 0; 
						// yes was set by Yes on the submit prompt and cleared by No.
						if(app.yes){  
							app.screen=11; app.gameend = 1;  app.game = 0;
							app.subPts = new SubmitPoints(app);
							app.subPts.setData(app.fscore,app.name1);
							app.display.setCurrent(app.subPts);
						}
						else{
							// PlayAgain clears the run, and gameend 1 with game 0 makes the menu's
							// first item read Play Again.
							app.PlayAgain(); app.gameend =1; app.game = 0; app.screen=2; 
							app.display.setCurrent(app.intro);
						}
					}else if(app.ctype==1){
						app.scr1[3] = app.tscore;
						app.str1[3] = app.name1;
						app.Sorting(app.scr1,app.str1);								
						app.store1 = app.str1[0]+"@"+app.scr1[0]+"/"+app.str1[1]+"*"+app.scr1[1]+"~"+app.str1[2]+"^"+app.scr1[2]+"("+app.str1[3]+")"+app.scr1[3];	// Create the string that will be put into the recordStore
						app.save1.saveGame(app.store1);
						app.game1 = 0; app.gameend=1; app.game = 0; 
						if(app.yes){  
							app.screen=11; app.gameend = 1;  app.game = 0;
							app.subPts = new SubmitPoints(app);
							app.subPts.setData(app.tscore,app.name1);
							app.display.setCurrent(app.subPts);
						}
						else{
							app.PlayAgain(); app.gameend =1; app.game = 0; app.screen=2; 
							app.display.setCurrent(app.intro);
						}
					}
				}
					
  			}
  			else if (c == cmCancel) {
   				// Cancel leaves the table unchanged.
   				app.screen= 2;
				app.display.setCurrent(app.intro);
   			} 
 		}
	}
	
	/**
	 * Full-screen canvas for a run. scroll, called each tick while screen is 10, moves the
	 * background, the marker and the run frames. paint draws the scene but also advances the jump,
	 * checks typed digits, adds scores and ends vaults, so much of the game's progress happens at
	 * the paint rate. keyPressed sets kv, starts runs and toggles pause.
	 */
	public static class GameCanvas extends FullCanvas{
		private final Gymnastics2004_N40 app;
		public GameCanvas(Gymnastics2004_N40 app) {
			this.app = app;
			try{
				// Images go into the MIDlet's fields, which paint reads. A failed load is printed,
				// and the images after it in this block stay unloaded.
				app.bg=Image.createImage("/bg.png");
 				app.unit=Image.createImage("/unit.png");
 				app.sb=Image.createImage("/sb.png");
				app.stand=Image.createImage("/st.png");
 				app.hr=Image.createImage("/horse.png");
 				app.marker=Image.createImage("/M.png");
 				app.mat=Image.createImage("/mat.png");
 				for(int i=0;i<app.Atrun.length;i++)
 				{
       					app.Atrun[i]= Image.createImage("/run"+i+".png");   
 				}
 				for(int i=0;i<app.Athanim.length;i++)
 				{
       					app.Athanim[i]= Image.createImage("/"+i+".png");   
 				}
 			}catch(Exception e)	{
 				e.printStackTrace();
 			}
			app.init();		
			// ctype is still 0 at construction, so l starts at 1.
			if(app.ctype==0){
				app.l=1;
			}
		}
		public void paint(Graphics g){
 			// game 1 marks a game in progress for the menu's first item; game1 counts paints up to
 			// 5 for scroll's pause check.
 			app.game=1;
			DirectGraphics ds = DirectUtils.getDirectGraphics(g); 
 			// Sets light 0 to level 100 on every paint.
 			DeviceControl.setLights(0,100);
 			if(!app.checkPause&&app.fin==0){
 				// The background is drawn every 64 pixels from bgx. scroll wraps bgx from -128
 				// back to 0, two of those steps, so the tiles land where they were.
 				for(int i=0;i<4;i++)	{
     					g.drawImage(app.bg,app.bgx+i*64,0,g.LEFT|g.TOP);	
 				}
				g.drawImage(app.unit,0,0,g.LEFT|g.TOP);
				// The marker runs along the bar at the top, and the code digits are drawn on the
				// same bar from x = 60, 9 pixels apart.
				g.drawImage(app.marker,app.mx,1,g.LEFT|g.TOP);
				g.setColor(0xffff);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				g.drawString("SC: "+hundredths(app.score),1,15,g.LEFT|g.TOP);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
 				
 				// From mx 55 the springboard, horse and mat scroll in, all placed relative to hx.
 				if(app.mx>=55){
					// For every row except 3 and 7, the board steps left 11 pixels a paint while
					// hx is above 18: from 130 it passes 20 and stops at 9. scroll then sets jump.
					if(!(((app.no_j>=3&&(app.no_j<4||app.no_j>=7)))||app.hx<=18)){
 						app.hx = app.hx-11;
 					}else if((app.no_j==3||app.no_j==7)&&app.hx>=128&&app.jump==0) {
						app.hx--;
 					}else if((app.no_j==3||app.no_j==7)&&app.hx>=28&&app.jump==1&&(app.jumpcnt>=1&&app.jumpcnt<5)){
 						app.hx=app.hx-25;
 					}
					if((app.no_j==3||app.no_j==7)&&app.jump==1&&app.jumpcnt==6){
						  app.hx=18;
					}else if((app.no_j==3||app.no_j==7)&&app.jump==1&&app.jumpcnt==7){
						  app.hx=11;
					}else if((app.no_j==3||app.no_j==7)&&app.jump==1&&app.jumpcnt==8){
						  app.hx=5;
					}else if((app.no_j==3||app.no_j==7)&&app.jump==1&&app.jumpcnt==9){
						  app.hx=0;
					}else if((app.no_j==3||app.no_j==7)&&app.jump==1&&app.jumpcnt==10){
						  app.hx=-5;
					}
 					g.drawImage(app.sb,app.hx,app.hy,g.LEFT|g.TOP);
					g.drawImage(app.hr,app.hx+44,app.hy-38,g.LEFT|g.TOP);
					g.drawImage(app.mat,app.hx+70,app.hy-10,g.LEFT|g.TOP);
 				}
 				// Before FIRE the athlete stands and the coming vault is named. In a complete
 				// course cci is the row last run, so cc[cci+1] is the one FIRE will start; before
 				// the first FIRE cci is -1 and row 0 is shown.
 				if(app.rdy==0){
					g.drawImage(app.stand,app.galx,app.galy,g.LEFT|g.TOP);
					g.setColor(0xffff);
					if(app.ctype==0)
					{
 						if(app.cci==-1){
							g.drawString("Complete course",app.w/2,app.h/2-15,Graphics.HCENTER|Graphics.TOP);
 							g.drawString(""+app.ctp[app.cc[0][1]]+app.jname[app.cc[0][2]-1],app.w/2,app.h/2,Graphics.HCENTER|Graphics.TOP);
 						}else if(app.cci>=0&&app.cci<=app.gym.length-1){
							g.drawString("Complete course",app.w/2,app.h/2-15,Graphics.HCENTER|Graphics.TOP);
							g.drawString(""+app.ctp[app.cc[app.cci+1][1]]+" "+app.jname[app.cc[app.cci+1][2]-1],app.w/2,app.h/2,Graphics.HCENTER|Graphics.TOP);
 						}
					}
					else if(app.ctype==1){
						g.drawString("Single Vault",app.w/2,app.h/2-15,Graphics.HCENTER|Graphics.TOP);
 						g.drawString(""+app.ctp[app.ct]+" "+app.jname[app.l-1],app.w/2,app.h/2,Graphics.HCENTER|Graphics.TOP);
					}
 					g.drawString("Press 5",app.w/2,app.h/2+15,Graphics.HCENTER|Graphics.TOP);
 				}else if(app.rdy==1&&app.jump==0){
					// Running shows run frame gc and a red dot, which turns green from take-off.
					g.drawImage(app.Atrun[app.gc],app.galx,app.galy,g.LEFT|g.TOP);
					g.setColor(0xff0000);
					g.fillArc(42,16,8,8,0,360);
 				}else if(app.rdy==1&&app.jump>=1&&((app.no_j<3)||(app.no_j>=4&&app.no_j<7))){
					g.setColor(0x00ff00); g.fillArc(42,16,8,8,0,360);
					// hlt stays 0 until the last frame, so each paint moves one frame and one
					// marker step.
					if(app.hlt==0){
 						// mod is 1, so the jump advances one frame per paint.
 						app.mod=1;
						app.jc++;
						if((app.jc%(app.mod)==0)&&app.keycnt<=app.gencnt){ app.jumpcnt++; app.mx++;  }
					}else if(app.hlt==10&&app.score>=0&&app.tscore>=0&&app.rep==0) 
					{
						// hlt is 10 on exactly one paint, so each vault's score joins tscore once.
						// A replay has rep 1 and adds nothing.
						app.tscore+=app.score;
						app.playsnd(3);
					} 
					else if(app.hlt>=10&&app.rep==0) 
					{
						// From the next paint on, the score box offers 0 to replay and 5 to
						// continue.
						ds.setARGBColor(0x600000FF);
						g.fillRoundRect(3,3,122,122,15,15);		
						g.setColor(0xffff);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
						g.drawString("Current Vault Score",app.w/2,app.h/2-10,Graphics.HCENTER|Graphics.TOP);
 						g.drawString(hundredths(app.score),app.w/2,app.h/2,Graphics.HCENTER|Graphics.TOP);
 						g.drawString("Press 0 - Replay",app.w/2,app.h-30,Graphics.HCENTER|Graphics.TOP);
 						g.drawString("Press 5 - Continue",app.w/2,app.h-15,Graphics.HCENTER|Graphics.TOP);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
 					}else if(app.hlt>=10&&app.rep==1&&app.ctype==0){
						// A finished replay in a complete course returns to the waiting state for
						// the next row.
						app.reset();
					}
					else if(app.hlt>=10&&app.rep==1&&app.ctype==1){
						// A single vault ends after its replay: fscore takes the total, and End
						// shows the submit prompt.
						app.fscore=app.tscore;
						app.gameend = 1; 
						app.game = 0;
						app.reset();
						app.End();
					}
					// Frames before the last five come from the table. At length-5, a code not yet
					// finished (keycnt below gencnt) shows Athanim[16] at a fixed place instead,
					// with manipulation 0 for forward and 8192 for inward and x 14 pixels further
					// left for inward. Later frames come from the table again. From length-1, hlt
					// counts held paints under Athanim[10]. For a 14-frame row, frames 0 to 8 are
					// from the table, 9 is the check frame, 10 to 12 are from the table and 13
					// holds.
					if(app.jumpcnt<app.gym[app.no_j].length-5)	{
						ds.drawImage(app.Athanim[app.gym[app.no_j][app.jumpcnt][0]],app.gym[app.no_j][app.jumpcnt][1],app.gym[app.no_j][app.jumpcnt][2],g.LEFT|g.TOP,app.gym[app.no_j][app.jumpcnt][3]);
					}
					else if(app.jumpcnt==app.gym[app.no_j].length-5&&app.keycnt<app.gencnt&&(app.ct==0||app.ct==1)) 
					{
						if(app.ct==0){ app.nangle=0; }else{ app.nangle=8192;  } 
						for(int i=0; i<8; i++)			
						{
 							ds.drawImage(app.Athanim[16],102-(app.ct*14),80,g.LEFT|g.TOP,app.nangle);
						} 
					}
					else if((app.jumpcnt<app.gym[app.no_j].length-1)&&(app.keycnt==app.gencnt)){
						ds.drawImage(app.Athanim[app.gym[app.no_j][app.jumpcnt][0]],app.gym[app.no_j][app.jumpcnt][1],app.gym[app.no_j][app.jumpcnt][2],g.LEFT|g.TOP,app.gym[app.no_j][app.jumpcnt][3]);
					}
					else if(app.jumpcnt<app.gym[app.no_j].length-1){
						ds.drawImage(app.Athanim[app.gym[app.no_j][app.jumpcnt][0]],app.gym[app.no_j][app.jumpcnt][1],app.gym[app.no_j][app.jumpcnt][2],g.LEFT|g.TOP,app.gym[app.no_j][app.jumpcnt][3]);
					}
					else if(app.jumpcnt>=app.gym[app.no_j].length-1)	{
						// jumpcnt advances only while hlt is 0, so it stays at length-1 and the
						// table index never passes the last frame.
						app.hlt++;
						ds.drawImage(app.Athanim[10],app.gym[app.no_j][app.jumpcnt][1],app.gym[app.no_j][app.jumpcnt][2],g.LEFT|g.TOP,app.gym[app.no_j][app.jumpcnt][3]);
					}
				}else if(app.rdy==1&&app.jump>=1&&((app.no_j==3)||(app.no_j==7))){
					g.setColor(0x00ff00); g.fillArc(42,16,8,8,0,360);
					if(app.hlt==0){
 						// Rows 3 and 7 repeat the sequence above with two differences: the frame
 						// advance does not test keycnt, and the score box appears only from hlt
 						// 11.
 						app.mod=1;
						app.jc++;
						if((app.jc%(app.mod)==0)){ app.jumpcnt++; app.mx++;  }
					}else if(app.hlt==10&&app.score>=0&&app.tscore>=0&&app.rep==0) 
					{
						app.tscore+=app.score;
						app.playsnd(3);
					} 
					else if(app.hlt>10&&app.rep==0) 
					{
						ds.setARGBColor(0x600000FF);
						g.fillRoundRect(3,3,122,122,15,15);		
						g.setColor(0xffff);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
						g.drawString("Current Vault Score",app.w/2,app.h/2-10,Graphics.HCENTER|Graphics.TOP);
 						g.drawString(hundredths(app.score),app.w/2,app.h/2,Graphics.HCENTER|Graphics.TOP);
						g.drawString("Press 0 - Replay",app.w/2,app.h-30,Graphics.HCENTER|Graphics.TOP);
 						g.drawString("Press 5 - Continue",app.w/2,app.h-15,Graphics.HCENTER|Graphics.TOP);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
 					}else if(app.hlt>=10&&(app.rep==1||app.rep==0)&&app.ctype==1){
						app.fscore=app.tscore;
						app.gameend = 1; 
						app.game = 0;
						app.reset();
						app.End();
					}else if(app.hlt>=10&&app.rep==1&&app.ctype==0){
						app.reset();
						// Row 7 is the last in cc, so the end of its replay also ends the complete
						// course, and fin 1 switches paint to the total screen. fscore is
						// tscore*100/73, so a tscore of 730 gives 1000, shown as 10.00.
						if(app.no_j==7&&app.fin==0)
						{
							app.fin=1;
							app.fscore=(app.tscore*100)/73;
						}
					}
					if(app.jumpcnt<app.gym[app.no_j].length-5)				{
						ds.drawImage(app.Athanim[app.gym[app.no_j][app.jumpcnt][0]],app.gym[app.no_j][app.jumpcnt][1],app.gym[app.no_j][app.jumpcnt][2],g.LEFT|g.TOP,app.gym[app.no_j][app.jumpcnt][3]);
					}
					else if(app.jumpcnt==app.gym[app.no_j].length-5&&app.keycnt<app.gencnt&&(app.ct==0||app.ct==1)) 
					{
						if(app.ct==0){ app.nangle=0; }else{ app.nangle=8192;  } 
						for(int i=0; i<8; i++)			
						{
 							ds.drawImage(app.Athanim[16],102-(app.ct*14),80,g.LEFT|g.TOP,app.nangle);
						} 
					}
					else if((app.jumpcnt<app.gym[app.no_j].length-1)&&(app.keycnt==app.gencnt)){
						ds.drawImage(app.Athanim[app.gym[app.no_j][app.jumpcnt][0]],app.gym[app.no_j][app.jumpcnt][1],app.gym[app.no_j][app.jumpcnt][2],g.LEFT|g.TOP,app.gym[app.no_j][app.jumpcnt][3]);
					}
					else if(app.jumpcnt<app.gym[app.no_j].length-1){
						ds.drawImage(app.Athanim[app.gym[app.no_j][app.jumpcnt][0]],app.gym[app.no_j][app.jumpcnt][1],app.gym[app.no_j][app.jumpcnt][2],g.LEFT|g.TOP,app.gym[app.no_j][app.jumpcnt][3]);
					}
					else if(app.jumpcnt>=app.gym[app.no_j].length-1)	{
						app.hlt++;
						ds.drawImage(app.Athanim[10],app.gym[app.no_j][app.jumpcnt][1],app.gym[app.no_j][app.jumpcnt][2],g.LEFT|g.TOP,app.gym[app.no_j][app.jumpcnt][3]);
					}
				}
				// The bar always has eight slots, but only gencnt digits, l+3, are written into
				// them.
				if(app.rdy==1)	{
 					g.setColor(0x80000);
					for(int i=0; i<=7; i++)	{
						g.fillRoundRect(60+i*9,11,8,13,5,5);	
 					}
					g.setColor(0xc0c0c0);
					for(int i=0; i<app.gencnt; i++)	{
 						g.drawString(""+app.no_gen[i],60+i*9,11,20);
 					}
 					// During the first pass of a vault (rep 0), the slot at keycnt is marked red
 					// and the digits still to type are drawn green.
 					if(app.rep==0) {
						g.setColor(0xff0000);
						for(int i=0; i<app.gencnt; i++) 
						{
	 						if(app.keycnt==i) {
							g.fillRoundRect(60+i*9,11,8,13,5,5);	
 							}
 						}
 						if(app.keycnt<0){ app.keycnt=0; }	
 						if(!app.cf) {
							g.setColor(0x00ff00);
 							for(int i=app.keycnt;i<app.gencnt;i++) {
 							g.drawString(""+app.no_gen[i],60+i*9,11,20);
 							}
 						}else if(app.cf){
							g.setColor(0xc0c0c0);
 							for(int i=0;i<app.keycnt;i++) {
							g.drawString(""+app.no_gen[i],60+i*9,11,20);
  							}
 						}	
 						// Digits count only after take-off and while the marker is between 45 and
 						// 128. On every paint the last key pressed, kv, is compared with the digit
 						// at keycnt. A match moves keycnt on and adds 128 hundredths for forward
 						// or 142 for inward, so a full four-digit forward code scores 512, shown
 						// as 5.12. kv is not cleared, but ngen never puts the same digit twice in
 						// a row, so one press cannot match two positions.
 						if(app.keycnt>=0&&app.jump>=1&&app.mx>45&&(app.jumpcnt<=app.gym[app.no_j].length-1)&&app.mx<128) {
							app.key[app.keycnt]=app.kv;	
  							if(app.key[app.keycnt]==app.no_gen[app.keycnt]) 			{
	  							app.cf=true;
								if(app.keycnt<app.gencnt) {
	 								app.keycnt++;
									app.cf=false;
		 							if(app.ct==0){
		 								app.score+=128;
		 							}else if(app.ct==1){
										app.score+=142;
		 							}
								}
  							}
  						}
					} 
				}
				// Replay shows a light box, and the red "Replay" label appears on every eighth
				// paint; cnt is shared with the menu's arrow blink.
				if(app.rep==1) 															{
 					ds.setARGBColor(0x25FFFFFF);
					g.fillRoundRect(3,3,122,122,15,15);	
					g.setColor(0xff0000);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
 					if(app.cnt%8==0){
	 					g.fillArc(5,25,8,8,0,360);
 						g.drawString("Replay",15,23,20);
 					}
 					app.cnt++;
 				}	
 			}else if(!app.checkPause&&app.fin==1&&app.ctype==0){
					// With the complete course over, the total shows for 25 paints, then End takes
					// over; fin and gcnt are cleared for the next course.
					app.gcnt++;
					for(int i=0;i<2;i++)						{
						g.drawImage(app.bg,0+i*64,0,g.LEFT|g.TOP);}	
						ds.setARGBColor(0x600000FF);
						g.fillRoundRect(3,3,122,122,15,15);	
 					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					g.setColor(0xffff);
					g.drawString("Your Complete Course",app.w/2,app.h/2-12,Graphics.HCENTER|Graphics.TOP);
					g.drawString("Total score : "+hundredths(app.fscore),app.w/2,app.h/2+12,Graphics.HCENTER|Graphics.TOP);
					if(app.gcnt>=25)					{
					app.reset();
					app.gameend =1; app.game = 0;
					app.End();
						app.gcnt=0;
						app.fin = 0;
					}
				}
				// While paused, only the banner is drawn, and scroll stops moving the game.
				if(app.checkPause){
 					g.setColor(0xff0000);
					g.fillRect(0, 48, app.w, 12);
					g.setColor(0xffffff);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
 					g.drawString("Game Paused", app.w/2, 50, Graphics.HCENTER|Graphics.TOP);
 				}	
 				// game1 reaches 5 after five paints and stays there. scroll pauses only then, so a
 				// canvas that has just been made current is not paused before its first paints.
 				app.game1++;
 				if(app.game1>=5)	{ app.game1=5; 		}
 		}
 		/**
 		 * When the canvas is no longer shown after at least five paints, for example because
 		 * another screen is current, the game pauses. Otherwise, while the run is going (rdy 1)
 		 * and before the vault ends (hlt 0), scroll moves the background by sp and the marker by 2
 		 * every second tick below 128, speeds up and switches run frames. Every unpaused tick
 		 * repaints, even while waiting.
 		 */
 		public void scroll() 
		{
 			if(!isShown()&&app.game1==5)
 			{
 				app.checkPause = true;
			}
 			else if(app.checkPause==false)
			{
				if(app.hlt==0&&app.rdy==1)
				{
					if(app.mx<128)
  					{
						if(app.hx>20)
						{
 							app.bgx-=app.sp;
 							if(app.bgx<=-128)	 {	app.bgx=0; }
 						}
 						app.r++;
 						if(app.r%2==0){app.mx+=2;}
 						// sp grows by one on each tick where mx is a multiple of 6, up to 9, until
 						// take-off. Take-off sets jump when hx is 18 or less for most rows (sp 0),
 						// or when hx is 128 for rows 3 and 7 (sp 2).
 						if((app.mx%6==0&&app.sp<9&&app.jump==0)){        app.sp++; }
 						else if(app.hx<=18&&app.jump==0&&(app.no_j<3||(app.no_j>=4&&app.no_j<7))){ app.jump=1;app.sp=0; app.gc=0; }
 						else if(app.hx==128&&app.jump==0&&(app.no_j==3||app.no_j==7)){ app.jump=1;app.sp=2; app.gc=0; }
 						// Run frames cycle 0 to 3, every third tick while sp is 4 or less and
 						// every second tick when faster, only while the board is still to the
 						// right of the take-off point.
 						if(!(app.no_j>=3)||(app.no_j>=4&&app.no_j<7)){
			 					if(((app.r%3==0&&app.sp<=4)||(app.r%2==0&&app.sp>4))&&app.hx>18){
				 					 app.gc++;
									 if(app.gc==4){ app.gc=0;}
								}
						}	
						if((app.no_j==3||app.no_j==7)){
			 					if(((app.r%3==0&&app.sp<=4)||(app.r%2==0&&app.sp>4))&&app.hx>128){
									app.gc++;
									if(app.gc==4){ app.gc=0;}
								}
						}
  					}
					else if(app.mx>=123){
						app.mx=123;
					}
				}
				repaint();
			}
		}
  		/**
  		 * Returns 0 to x-1 for a positive x.
  		 */
  		public int random(int x)	{
			app.sRandom = new Random();
			return Math.abs(app.sRandom.nextInt()%x);
		}
 
		/* Fills no_gen with go+3 key digits, no digit twice in a row and none more than twice */
 		public void ngen(int type,int go) 
		{
 			// lastno starts at 9, outside every draw, so the first draw is never refused as a
 			// repeat. Type 0 maps draws 0 to 3 to digits 2, 4, 6, 8 and type 1 maps them to 1, 3,
 			// 7, 9; draw 4, possible only when go is 4, gives 5 in both. For each go from 1 to 4
 			// some value other than the last one stays below two uses, so the loop finishes.
 			int count,randno,lastno=9,rang,adjusted,i=0;
 			count = go+3;
 			if(go==4){ rang=5;} else{ rang=4; }
			int[]count1 = new int [rang];
 			do{
				adjusted=0;
    				randno = random(rang);
    				if((randno!=lastno)&&(count1[randno]<2)) 					{
	 					count1[randno]++;
	 					if(randno!=4) 					{
		 					if(type==1&&(randno==0||randno==1)){ adjusted=-1; }else if(type==1)	{ adjusted=1;   } 
		 					app.no_gen[i] = (randno+1)*2+adjusted;
						}else{ app.no_gen[i] = (randno+1); }
		 				i++; lastno = randno; 
   					}
 			}while(i!=count);
 		}
		/**
		 * UP, LEFT, RIGHT and DOWN stand for the code digits 2, 4, 6 and 8. The digits 1, 3, 7 and
		 * 9 have no game action and are matched by key code in the default branch.
		 */
		public void keyPressed(int ch) {
 		switch(getGameAction(ch)) {
   		case Canvas.UP:
    			// While paused, digit keys are ignored. kv keeps the last digit until another key
    			// replaces it.
    			if(!app.checkPause){ app.kv = 2; }
    			break; 
   		case Canvas.LEFT:
    			if(!app.checkPause){ app.kv = 4; }
    			break;
   		case Canvas.RIGHT: 
    			if(!app.checkPause)	{ app.kv = 6; }
    			break; 
   		case Canvas.DOWN:
    			if(!app.checkPause)	{ app.kv = 8; }
    			break; 
   		case Canvas.FIRE:
        		// FIRE before a run starts it. The complete course moves to the next row of cc
        		// while there is one, and both modes draw a new code of l+3 digits.
        		if(app.rdy==0&&app.rep==0)	{	
  				// Starting a run: in a complete course cci advances only while below 7, the last
  				// row of cc. The first FIRE of a course takes row 0 (no_j 0, ct 0, l 1), giving a
  				// four-digit code of 2, 4, 6 and 8.
  				app.rdy = 1; app.playsnd(2);
				if(app.ctype==0&&app.cci< app.gym.length-1&&app.rep ==0){
				  app.cci++;
				  app.no_j = app.cc[app.cci][0];
				  app.ct = app.cc[app.cci][1];
				  app.l = app.cc[app.cci][2];
				  ngen(app.ct,app.l);
				}else if(app.ctype==1&&app.rep ==0){
					System.out.println(app.ct+" "+app.l+"  "+app.ind);
					ngen(app.ct,app.l);
					System.out.println("After:"+app.ct+"  "+app.l+"  "+app.ind);
				}
				// gencnt is the code length ngen just used, l+3.
				app.gencnt = app.l+3;
				app.ind = app.l-1;
				}else if(app.hlt>=10&&(app.rep==1||app.rep==0)&&app.ctype==1){
					app.gameend =1; app.game = 0;
  					app.reset();
					app.End();
				}
				// FIRE on the score box (hlt 10 or more) continues the game: after row 7 it
				// finishes the course with the same scaled total as paint, otherwise reset brings
				// up the next row's waiting screen.
				if(app.hlt>=10&&app.cci>=app.gym.length-1&&app.ctype==0){
					app.fin=1;
					app.fscore=(app.tscore*100)/73;
				}else if(app.jump==1&&app.hlt>=10&&app.rdy==1&&(app.ctype==0||app.ctype==1)){
					app.reset();
				}
				// Codes for rows 3 and 7 (l 4) can contain 5, and that key arrives here as FIRE
				// rather than in the default branch, so FIRE stands for 5 on those vaults.
				if((app.ct==0||app.ct==1)&&(app.no_j==3||app.no_j==7)){
					app.kv=5;
				}
    				break;
			default:
			// -6 opens the pause menu (screen 15) on the intro canvas; game1 back at 0 keeps
			// scroll from pausing this canvas during its first five paints when play resumes.
			if(ch==-6&&!app.checkPause)
			{
			app.screen=15; app.game1 = 0; 
			app.selectno=1; app.next = 2; app.display.setCurrent(app.intro);
	   		}
			if(ch==Canvas.KEY_NUM0&&app.rep==0&&app.hlt >= 10)				
			{
			// Key 0 on the score box replays the vault. The run restarts with rep 1, hlt 0 and the
			// marker at 60, while score and tscore stay; rep 1 keeps digits and the total from
			// counting again.
			app.rdy = 1; app.jump=0;  app.hx=130; app.hy=112; app.r=0; app.jc=0;  app.f=1;  app.hlt=0; app.jumpcnt=0; app.rep=1;app.mx=60;
			}
			
			// -7 toggles pause and repaints at once, because a paused scroll does not repaint.
			if(ch==-7){
			app.checkPause = !app.checkPause;
			repaint();
			}
			else if(ch == Canvas.KEY_NUM1)	{
				if(!app.checkPause)	{ app.kv = 1; }
			}else if(ch == Canvas.KEY_NUM3){
				if(!app.checkPause)	{ app.kv = 3; }
			}else if(ch == Canvas.KEY_NUM7){
				if(!app.checkPause)	{ app.kv = 7; }}	
			else if(ch == Canvas.KEY_NUM9){
				if(!app.checkPause)	{ app.kv = 9; }
			}	
		}
 	}
	}

	/**
	 * Timer task that hands each tick to one scroll method by screen: 10 the game, 12 the online
	 * scores, 11 the submission, and every other screen the intro canvas.
	 */
	static class FieldMover extends TimerTask {
		private final Gymnastics2004_N40 app;
		FieldMover(Gymnastics2004_N40 app) {
			this.app = app;
 		}
  		public void run() 
		{
   			if(app.screen==10) 
			{
				app.gameCanvas.scroll();
   			}	
   			else if(app.screen==12) 
			{
				app.shwScr.scroll();
			}
			else if(app.screen==11) 
			{
				app.subPts.scroll();
			}
			else
			{
				app.intro.scroll();
			}
  		}
	}
	
	public static class Intro extends FullCanvas{
	private final Gymnastics2004_N40 app;
		public Intro(Gymnastics2004_N40 app) {
			this.app = app;
 			// The screen size is fixed at 128 by 128 rather than read from the canvas, and the
 			// layouts below are built on w and h.
 			app.w = 128; 
 			app.h = 128;
 		}
		public void paint(Graphics g){
 			DirectGraphics ds = DirectUtils.getDirectGraphics(g); 
 			// count rises on every intro paint; the splash uses it as its progress, and screens 16
 			// and 17 clear it.
 			app.count++;
 			if(app.screen==0) {
				g.setColor(0xff, 0x00, 0x00);
				g.fillRect(0, 0, app.w, app.h);
				g.setColor(0x00, 0x00, 0x00);
   				// The bar grows 5 pixels a paint and reaches 105, the frame's width, on the 21st
   				// paint, which also switches to the title screen.
   				g.fillRect(12,118, (app.count*5), 5);
				g.setColor(0xff, 0xB4, 0x00);
 				g.drawRect(12, 118, 105, 5);
				g.setColor(0xffffff);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
 				g.drawString("Brought to you by", app.w/2, 30, Graphics.HCENTER|Graphics.TOP);
 				g.drawString("Gamecraft", app.w/2, 45, Graphics.HCENTER|Graphics.TOP);
				
				// imgintro is loaded only at this switch, so screens 1, 2 and 15 can draw it only
				// after the splash has run.
				if(app.count>20)	{ 
					app.screen=1; 
					app.count=0;
					app.j=0;
					try{
					app.imgintro = Image.createImage("/imgintro.png");
					app.playsnd(1);
					}catch(Exception e){
					e.printStackTrace();
					}
				}
			}else if(app.screen==1){
				g.drawImage(app.imgintro,0,0,20);
				// The arrow under the title changes shape on paints where introcnt is a multiple
				// of 5; introcnt wraps from 10 back to 2.
				if(app.introcnt%5!=0){
				ds.fillTriangle(10,125,5,118,15,118,0xffFF0000);	
				}else if(app.introcnt%5==0){
				ds.fillTriangle(10,125,3,120,18,120,0xffFF0000);
				}
				app.introcnt++;
				if(app.introcnt>=10){ app.introcnt=2; }
				// j 5 tells scroll that FIRE now leads to the main menu. fire is cleared on every
				// title paint, so only a press after that paint counts.
				app.j=5;
				app.fire=0;
 			}else if(app.screen==2) 				{
				g.drawImage(app.imgintro,0,0,20);
 				// Leaving a help screen for the menu puts its next visit back on page 0.
 				app.helpPage=0;
				if(app.cnt<10){
				ds.fillTriangle(13,120,17,115,17,125,0xffFF0000);
				ds.fillTriangle(113,120,109,115,109,125,0xffFF0000);
				}else if(app.cnt>=10){		
				ds.fillTriangle(14,120,18,115,18,125,0xff00FFFF);
				ds.fillTriangle(112,120,108,115,108,125,0xff00FFFF);
				}
				app.cnt++;
				if(app.cnt>12) app.cnt=0;
				g.setColor(0xffff);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
 				// Item 1 reads Continue2play while a game is under way (game 1), Play Again after
 				// a finished one, and Start2play otherwise.
 				if(app.selectno==1&&app.next==2){
				if(app.game ==1&&app.gameend == 1){
					g.drawString("Continue2play",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);
				}else if(app.game !=1&&app.gameend ==1){
					g.drawString("Play Again",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);
				}else if(app.game ==1&&app.gameend !=1){
					g.drawString("Continue2play",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);
				}else if(app.game !=1&&app.gameend !=1){
					g.drawString("Start2play",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);
				}
				}else if (app.selectno==2&&app.next==2){
				g.drawString("Game2play",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);	
				}else if(app.selectno==3&&app.next==2){
				g.drawString("How2play",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);
				}else if(app.selectno==4&&app.next==2){
					if(app.sound==0){
						g.drawString("Sound ON",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);
					}
					else {
						g.drawString("Sound OFF",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);
					}
				}else if(app.selectno==5&&app.next==2){
				g.drawString("Top Score",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);
				}else if(app.selectno==6&&app.next==2){
				g.drawString("Hall of Fame",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);
				}else if(app.selectno==7&&app.next==2){
				g.drawString("About",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);
				}else if(app.selectno==8&&app.next==2){
				g.drawString("Exit",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);
				}else if(app.next<2){
				// After LEFT or RIGHT, next is 0; two paints of dashes raise it back to 2, and
				// only then is the new item drawn and the arrows accepted again.
				app.next++;
				g.drawString("---------------",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);
				}
 			}else if(app.screen==3){
 				g.setColor(0x0000);
 				g.fillRect(0, 0, app.w, app.h);
				g.setColor(0xffff);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				if(app.helpPage == 0){
				g.drawString("Game2play",app.w/2,12,Graphics.HCENTER|Graphics.TOP);
 				g.drawString("Silence fills the air",app.w/2,24,Graphics.HCENTER|Graphics.TOP);
 				g.drawString("as you prepare for the",app.w/2,36,Graphics.HCENTER|Graphics.TOP);
 				g.drawString("jump on the Horse Vault.",app.w/2,48,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("It's only a 25 metre ",app.w/2,60,Graphics.HCENTER|Graphics.TOP);
 				g.drawString("run to spring board ",app.w/2,72,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("before you take a final",app.w/2,84,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("jump.",app.w/2,96,Graphics.HCENTER|Graphics.TOP); 
				ds.fillTriangle(app.w/2,120,app.w/2-4,115,app.w/2+4,115,0xffFF0000); 
				}else if(app.helpPage == 1){
				ds.fillTriangle(app.w/2,9,app.w/2-4,14,app.w/2+4,14,0xffFF0000);
 				g.drawString("Choose your vault & get",app.w/2,24,Graphics.HCENTER|Graphics.TOP);
				g.drawString("ready to take the",app.w/2,36,Graphics.HCENTER|Graphics.TOP);
 				g.drawString("plunge. Remember, an ",app.w/2,48,Graphics.HCENTER|Graphics.TOP); 
 				g.drawString("easier vault won't ",app.w/2,60,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("guarantee you the score a",app.w/2,72,Graphics.HCENTER|Graphics.TOP);
				g.drawString("tougher vault delivers. ",app.w/2,84,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("The penalties are high,",app.w/2,96,Graphics.HCENTER|Graphics.TOP);
				ds.fillTriangle(app.w/2,120,app.w/2-4,115,app.w/2+4,115,0xffFF0000); 
				}else if(app.helpPage == 2){
				ds.fillTriangle(app.w/2,9,app.w/2-4,14,app.w/2+4,14,0xffFF0000);
				g.drawString("so make sure your vault",app.w/2,24,Graphics.HCENTER|Graphics.TOP);
 				g.drawString("is executed perfectly!!",app.w/2,36,Graphics.HCENTER|Graphics.TOP);
				}
			}else if(app.screen==4){
				g.setColor(0x0000);
 				g.fillRect(0, 0, app.w, app.h);
				g.setColor(0xffff);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				if(app.helpPage == 0){
				g.drawString("How2play",app.w/2,12,Graphics.HCENTER|Graphics.TOP);
 				g.drawString("Choose your jump",app.w/2,24,Graphics.HCENTER|Graphics.TOP);
 				g.drawString("& get Ready!!",app.w/2,36,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("A numeric code appears",app.w/2,48,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("on your screen along",app.w/2,60,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("with an 'Technique Bar'.",app.w/2,72,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("which displays the 3",app.w/2,84,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("stages of your complete",app.w/2,96,Graphics.HCENTER|Graphics.TOP); 
				ds.fillTriangle(app.w/2,120,app.w/2-4,115,app.w/2+4,115,0xffFF0000);
				}else if(app.helpPage == 1){
				ds.fillTriangle(app.w/2,9,app.w/2-4,14,app.w/2+4,14,0xffFF0000);
 				g.drawString("event.",app.w/2,24,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("The stages of your event",app.w/2,36,Graphics.HCENTER|Graphics.TOP); 
 				g.drawString("are the Run, Jump and",app.w/2,48,Graphics.HCENTER|Graphics.TOP); 
 				g.drawString("the Vault.",app.w/2,60,Graphics.HCENTER|Graphics.TOP); 
 				g.drawString("A black marker",app.w/2,72,Graphics.HCENTER|Graphics.TOP); 
 				g.drawString("runs through the",app.w/2,84,Graphics.HCENTER|Graphics.TOP); 
 				g.drawString("'Technique Bar' as you ",app.w/2,96,Graphics.HCENTER|Graphics.TOP); 
				ds.fillTriangle(app.w/2,120,app.w/2-4,115,app.w/2+4,115,0xffFF0000);
				}else if(app.helpPage == 2){
				ds.fillTriangle(app.w/2,9,app.w/2-4,14,app.w/2+4,14,0xffFF0000);
 				g.drawString("proceed to vault.",app.w/2,24,Graphics.HCENTER|Graphics.TOP); 
 				g.drawString("You must type the",app.w/2,36,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("complete numeric code",app.w/2,48,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("quickly & successfully ",app.w/2,60,Graphics.HCENTER|Graphics.TOP); 
 				g.drawString("while the black marker ",app.w/2,72,Graphics.HCENTER|Graphics.TOP); 
 				g.drawString("runs through the 'Vault'",app.w/2,84,Graphics.HCENTER|Graphics.TOP); 
 				g.drawString("stage of your event.",app.w/2,96,Graphics.HCENTER|Graphics.TOP);
				ds.fillTriangle(app.w/2,120,app.w/2-4,115,app.w/2+4,115,0xffFF0000); 
				}else if(app.helpPage == 3){
				ds.fillTriangle(app.w/2,9,app.w/2-4,14,app.w/2+4,14,0xffFF0000);
 				g.drawString("A failure to do so",app.w/2,24,Graphics.HCENTER|Graphics.TOP);
				g.drawString("results in lower score.",app.w/2,36,Graphics.HCENTER|Graphics.TOP);
				}
 			}else if(app.screen==5){
				g.setColor(0x0000);
 				g.fillRect(0, 0, app.w, app.h);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
 				g.setColor(0xffff);
 				g.drawString("Complete Course",30,app.h/2-15,20); 
				g.drawString("Single Vault",30,app.h/2+15,20); 
				if(app.sc==1){
				g.fillArc(10,app.h/2-15,8,8,0,360);
				}
				else if(app.sc==2){
				g.fillArc(10,app.h/2+15,8,8,0,360);
				}
 			}else if(app.screen==6){
				g.setColor(0x0000);
 				g.fillRect(0, 0, app.w, app.h);
				g.setColor(0xffff);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
 				// With hof 0 the note is shown. The first FIRE sets hof 1, where UP and DOWN pick
 				// the table through ctype, and a second FIRE opens the online list.
 				if(app.hof==0){
 					g.drawString("List of top 10 players",3,15,20);
 					g.drawString("and their score.",3,25,20);
 					g.drawString("Downloading data",3,35,20);
					g.drawString("may take some time.",3,45,20);
					g.drawString("(Note:- This functionality",3,65,20);
					g.drawString("is availabe only",3,75,20);
					g.drawString("with compatitable",3,85,20);
					g.drawString("handsets & operator",3,95,20);
					g.drawString("networks.)",3,105,20);
				} else if(app.hof==1){
					if(app.ctype==0){
						g.setColor(0x00ffff);
						g.drawString("Complete Course",35,app.h/2-15,20); 
						g.fillArc(25,app.h/2-15,8,8,0,360);
						g.setColor(0x1E90FF);
						g.drawString("Single Vault",35,app.h/2+15,20); 
					}else if(app.ctype==1){
						g.setColor(0x1E90FF);
						g.drawString("Complete Course",35,app.h/2-15,20); 
						g.setColor(0x00ffff);
						g.drawString("Single Vault",35,app.h/2+15,20); 
						g.fillArc(25,app.h/2+15,8,8,0,360);
					}
				}
 				g.drawString("Back", getWidth()-4, getHeight()-12,
    			Graphics.RIGHT|Graphics.TOP);
 				g.drawString("Continue", 2, getHeight()-12,
    			Graphics.LEFT|Graphics.TOP);
 			}else if(app.screen==7){
				g.setColor(0x0000);
 				g.fillRect(0, 0, app.w, app.h);
				g.setColor(0xffff);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
 				g.drawString("About",app.w/2,8,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("Copyright \u00A9",app.w/2,20,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("Gamecraft Ltd. For",app.w/2,32,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("any enquiries, send",app.w/2,44,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("an email to",app.w/2,56,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("games@gamecraft.example",app.w/2,68,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("Visit us at",app.w/2,80,Graphics.HCENTER|Graphics.TOP); 
				g.drawString("www.gamecraft.example",app.w/2,90,Graphics.HCENTER|Graphics.TOP); 
			}else if(app.screen==8){
 				// Choosing Exit ends the MIDlet from inside paint.
 				app.destroyApp(false);
 				app.notifyDestroyed();
			}else if(app.screen==10) {
 				// Screen 10 is handed to the game canvas: a finished game is restarted first,
 				// game1 is zeroed for the pause check, and pause is lifted so play resumes.
 				if(app.gameend==1)				{ app.gameend = 0; app.PlayAgain();	}
 				app.game1=0;
 				app.checkPause=false;
 				app.display.setCurrent(app.gameCanvas);
				}else if(app.screen==13) {
 				// The left entry (-6 or FIRE) means Yes and opens name entry with yes set; the
 				// right entry, -7, means No and is handled in keyPressed.
 				app.gameend =1; app.game = 0;
				g.setColor(0x0000);
 				g.fillRect(0, 0, app.w, app.h);
				g.setColor(0x1E90FF);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
 				g.drawString("Wanna compete with ",app.w/2,15,Graphics.HCENTER|Graphics.TOP);	
				g.drawString("other gamers?? Submit ",app.w/2,25,Graphics.HCENTER|Graphics.TOP);	
				g.drawString("your score now...",app.w/2,35,Graphics.HCENTER|Graphics.TOP);	
				g.drawString("(Note:- This functionality",app.w/2,55,Graphics.HCENTER|Graphics.TOP);
				g.drawString("is availabe only",app.w/2,65,Graphics.HCENTER|Graphics.TOP);
				g.drawString("with compatitable",app.w/2,75,Graphics.HCENTER|Graphics.TOP);
				g.drawString("handsets & operator",app.w/2,85,Graphics.HCENTER|Graphics.TOP);
				g.drawString("networks.)",app.w/2,95,Graphics.HCENTER|Graphics.TOP);
				g.drawString("Yes", 5, getHeight()-10,Graphics.LEFT|Graphics.TOP);				
				g.drawString("No", getWidth()-15, getHeight()-10,Graphics.LEFT|Graphics.TOP);	
			}else if(app.screen==15){
				g.drawImage(app.imgintro,0,0,20);
				g.setColor(0xFFFF);
				if(app.cnt<10){
				ds.fillTriangle(13,120,17,115,17,125,0xffFF0000);
				ds.fillTriangle(113,120,109,115,109,125,0xffFF0000);
				}else if(app.cnt>=10){	
				ds.fillTriangle(14,120,18,115,18,125,0xffFF0000);
				ds.fillTriangle(112,120,108,115,108,125,0xffFF0000);}
				app.cnt++;
				if(app.cnt>12) app.cnt=0;
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
 				// Pause-menu items 1 to 4: continue, new game, main menu and exit, as scroll acts
 				// on them.
 				if(app.selectno==1&&app.next==2){
					g.drawString("Continue2play",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);
				}else if (app.selectno==2&&app.next==2){
					g.drawString("New Game",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);	
				}else if (app.selectno==3&&app.next==2){
					g.drawString("Main Menu",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);	
				}else if(app.selectno==4&&app.next==2){
				g.drawString("Exit",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);	
				}else if(app.next<2){
				app.next++;
				g.drawString("---------------",app.w/2,app.hpos,Graphics.HCENTER|Graphics.TOP);
				}
			}else if(app.screen==16){
 				g.setColor(0x000);
 				g.fillRect(0, 0, app.w, app.h);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
				ds.setARGBColor(0x500000FF);
				// Mode choice: both bars slide in, driven by scroll.
				g.fillRoundRect(5,app.r1y,122,18,2,2);
				g.fillRoundRect(5,app.r2y,122,18,2,2);
                g.setColor(0x1E90FF);
 				g.drawString("Complete Course",app.w/2,app.r1y+2,Graphics.HCENTER|Graphics.TOP);
 				g.drawString("Single Vault",app.w/2,app.r2y+2,Graphics.HCENTER|Graphics.TOP);
 				// The selected bar is filled, and its label is drawn again in black over it.
 				if(app.sc==1){
 					g.fillRoundRect(8,app.r1y+1,116,16,2,2);
					g.setColor(0);
 					g.drawString("Complete Course",app.w/2,app.r1y+2,Graphics.HCENTER|Graphics.TOP);
				}else if(app.sc==2){
 					g.fillRoundRect(8,app.r2y+1,116,16,2,2);
					g.setColor(0);
 					g.drawString("Single Vault",app.w/2,app.r2y+2,Graphics.HCENTER|Graphics.TOP);
				}
 			}else if(app.screen==17){
				g.setColor(0x0000);
 				g.fillRect(0, 0, app.w, app.h);
				ds.setARGBColor(0x500000FF);
 				g.fillRoundRect(5,app.r2y,122,18,2,2);
				g.setColor(0x1E90FF);
                g.fillRoundRect(8,app.r2y+1,116,16,2,2);
				g.setColor(0);
  				g.drawString("Single Vault",app.w/2,app.r2y+2,Graphics.HCENTER|Graphics.TOP);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				// The direction choices appear only once the Single Vault bar has slid up to 15.
				if(app.r2y==15){
				ds.setARGBColor(0x500000FF);
 				g.fillRoundRect(5,app.mny,122,16,2,2);
				g.fillRoundRect(5,app.mny1,122,16,2,2);
                g.setColor(0xffff);
 				g.drawString("Forward Vault",app.mnx,app.mny+3,20);
 				g.drawString("Inward Vault",app.mnx,app.mny1+3,20);
 				if(app.sc==1){
 					g.fillRoundRect(8,app.mny+1,116,13,2,2);
					g.setColor(0);
 					g.drawString("Forward Vault",app.mnx,app.mny+3,20);
				}else if(app.sc==2){
 					g.fillRoundRect(8,app.mny1+1,116,13,2,2);
					g.setColor(0);
 					g.drawString("Inward Vault",app.mnx,app.mny1+3,20);			}
				g.setColor(0xffffff);
 				g.drawString("Select", 3, app.h-12,20);
  				g.drawString("Back", 125,app.h-12,Graphics.RIGHT|Graphics.TOP);
				}
 			}else if(app.screen==18){
				g.setColor(0x0000);
 				g.fillRect(0, 0, app.w, app.h);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				ds.setARGBColor(0x500000FF);
 				g.fillRoundRect(5,app.mny,122,16,2,2);
				g.fillRoundRect(5,app.mny1,122,16,2,2);
                g.setColor(0x1E90FF);
 				g.drawString("Forward Vault",app.mnx,app.mny+3,20);
 				g.drawString("Inward Vault",app.mnx,app.mny1+3,20);
 				g.fillRoundRect(8,app.mny+1,116,13,2,2);
 				g.setColor(0);
 				g.drawString("Forward Vault",app.w/2,app.mny+3,Graphics.HCENTER|Graphics.TOP);
				g.setColor(0xffff);
                g.drawString("1 Salto",app.nx,app.mny+30,20);
 				g.drawString("1.5 Salto",app.nx,app.mny+50,20);
 				g.drawString("2 Salto",app.nx,app.mny+70,20);
 				g.drawString("3 Salto",app.nx,app.mny+90,20);
				if(app.select == 1){
 					g.fillRoundRect(8,app.mny+29,116,13,2,2);
					g.setColor(0);
 					g.drawString("1 Salto",app.nx,app.mny+30,20);
				}else if(app.select == 2){
 					g.fillRoundRect(8,app.mny+49,116,13,2,2);
					g.setColor(0);
					g.drawString("1.5 Salto",app.nx,app.mny+50,20);
				}else if(app.select == 3){
 					g.fillRoundRect(8,app.mny+69,116,13,2,2);
					g.setColor(0);
 					g.drawString("2 Salto",app.nx,app.mny+70,20);
				}else if(app.select == 4){
 					g.fillRoundRect(8,app.mny+89,116,13,2,2);
					g.setColor(0);
 					g.drawString("3 Salto",app.nx,app.mny+90,20);
				}
				
				g.setColor(0xffffff);
 				g.drawString("Select", 3, app.h-12,20);
  				g.drawString("Back", 125,app.h-12,Graphics.RIGHT|Graphics.TOP);
 			}else if(app.screen==19){
				g.setColor(0x0000);
 				g.fillRect(0, 0, app.w, app.h);
                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				ds.setARGBColor(0x500000FF);
 				g.fillRoundRect(5,app.mny,122,16,2,2);
				g.fillRoundRect(5,app.mny1,122,16,2,2);
                g.setColor(0x1E90FF);
 				g.drawString("Forward Vault",app.mnx,app.mny+3,20);
 				g.drawString("Inward Vault",app.mnx+15,app.mny1+3,20);
 				g.fillRoundRect(8,app.mny1+1,116,13,2,2);
 				g.setColor(0);
 				g.drawString("Inward Vault",app.w/2,app.mny1+3,Graphics.HCENTER|Graphics.TOP);
				g.setColor(0xffff);
                g.drawString("1 Salto",app.nx,app.mny1+30,20);
 				g.drawString("1.5 Salto",app.nx,app.mny1+50,20);
 				g.drawString("2 Salto",app.nx,app.mny1+70,20);
 				g.drawString("3 Salto",app.nx,app.mny1+90,20);
				if(app.select == 1){
 					g.fillRoundRect(8,app.mny1+29,116,13,2,2);
					g.setColor(0);
 					g.drawString("1 Salto",app.nx,app.mny1+30,20);
				}else if(app.select == 2){
 					g.fillRoundRect(8,app.mny1+49,116,13,2,2);
					g.setColor(0);
					g.drawString("1.5 Salto",app.nx,app.mny1+50,20);
				}else if(app.select == 3){
 					g.fillRoundRect(8,app.mny1+69,116,13,2,2);
					g.setColor(0);
 					g.drawString("2 Salto",app.nx,app.mny1+70,20);
				}else if(app.select == 4){
 					g.fillRoundRect(8,app.mny1+89,116,13,2,2);
					g.setColor(0);
 					g.drawString("3 Salto",app.nx,app.mny1+90,20);
				}	
				g.setColor(0xffffff);
 				g.drawString("Select", 3, app.h-12,20);
  				g.drawString("Back", 125,app.h-12,Graphics.RIGHT|Graphics.TOP);
 			}else if(app.screen==25){
			g.setColor(0x0000);
 			g.fillRect(0, 0, app.w, app.h);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
 			g.setColor(0xffff);
 			g.drawString("Top Score",app.w/2,15,Graphics.HCENTER|Graphics.TOP);
 			g.drawString("Complete Course",app.w/2,30,Graphics.HCENTER|Graphics.TOP);
 			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
				// Only slots 0 to 2 are listed; slot 3 is where the next entry goes.
				for (int i=0; i<app.scr.length-1; i++){
	 				g.drawString(""+app.str[i],20,i*10+45,20);
  					g.drawString(hundredths(app.scr[i]),80,i*10+45,20);
				}
 			}else if(app.screen==26){
			g.setColor(0x0000);
 			g.fillRect(0, 0, app.w, app.h);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
 			g.setColor(0xffff);
 			g.drawString("Top Score",app.w/2,15,Graphics.HCENTER|Graphics.TOP);
 			g.drawString("Single Vault",app.w/2,30,Graphics.HCENTER|Graphics.TOP);
 			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
  			for(int i=0; i<app.scr1.length-1; i++)
			{
				g.drawString(""+app.str1[i],20,i*10+45,20);
				g.drawString(hundredths(app.scr1[i]),80,i*10+45,20);
			}
 		}
	}
		/**
		 * Acts on the one-shot flags set by keyPressed in a fixed order: menu movement, then FIRE
		 * by screen, then choice toggles and slide animations, then repaint. Each FIRE branch that
		 * changes the screen also clears fire, so one press moves only one step even though later
		 * blocks test the new screen.
		 */
		public void scroll() 
		{
 			// Main-menu items 1 to 8 and pause-menu items 1 to 4 wrap at both ends.
 			if(app.up==1&&app.screen==2&&app.selectno>1)
			{
				app.selectno--;
 				app.up=0;
			}
			else if(app.up==1&&app.screen==2&&app.selectno==1)
			{
				app.selectno=8;
 				app.up=0;
			}
			else if(app.up==1&&app.screen==15&&app.selectno>1)
			{
				app.selectno--;
 				app.up=0;
			}
			else if(app.up==1&&app.screen==15&&app.selectno==1)
			{
				app.selectno=4;
 				app.up=0;
			}
			if(app.down==1&&app.screen==2&&app.selectno<8)
			{
				app.selectno++; 
 				app.down=0;
			}
			else if(app.down==1&&app.screen==2&&app.selectno==8)
			{
 				app.selectno=1;
 				app.down=0; 
			}else if(app.down==1&&app.screen==15&&app.selectno<4)
			{
				app.selectno++; 
 				app.down=0;
			}
			else if(app.down==1&&app.screen==15&&app.selectno==4)
			{
 				app.selectno=1; 
 				app.down=0;
			}
			// On the title screen, FIRE goes to the main menu.
			if(app.fire==1&&app.j==5)
			{ 
 				app.screen=2; app.j=0;app.fire=0; 
			}
			else if(app.fire==1&&app.screen==15&&app.selectno==1&&app.game==1&&app.gameend !=1)
			{ 
 				app.screen=10; app.fire=0; 
			}
			else if(app.fire==1&&app.screen==2&&app.selectno==1&&app.game==1)
			{ 
 				app.screen=10; app.fire=0; 
			}
			else if(app.fire==1&&app.screen==2&&app.selectno==1&&app.game !=1&&app.gameend ==1)
			{ 
 				// Starting after a finished game resets first, so the new game begins at cc row 0
 				// with a zero total.
 				app.screen=16; app.fire=0; app.init(); app.cci = -1;
			}
			else if(app.fire==1&&app.screen==2&&app.selectno==1&&app.game !=1&&app.gameend !=1)
			{ 
 				app.screen=16; app.fire=0; 
			}
			else if(app.fire==1&&app.screen==15&&app.selectno==2)
			{ 
				// New Game from the pause menu discards the running game and its scores.
				app.init(); app.cci = -1;
 				app.screen=16; app.fire=0; app.tscore=0;  app.fscore=0; app.score = 0;
			}
			// The complete course keeps no_j at -1 until the first FIRE picks row 0 of cc.
			if(app.fire==1&&app.screen==16&&app.sc==1)
			{ 
 				app.init();app.no_j = -1; app.screen=10; app.fire=0; app.ctype = 0; app.tscore = 0; app.fscore = 0;
			}
			// Single vault goes on to the direction choice with sc back on the first entry.
			if(app.fire==1&&app.screen==16&&app.sc==2)
			{ 
 				app.screen=17; app.ctype = 1; app.fire=0; app.sc=1;
			}else if(app.fire==1&&app.screen==17&&app.sc==1)
			{ 
 				app.screen=18; app.fire=0; app.mcnt = 0; app.select = 1; app.d = 0;
			}else if(app.fire==1&&app.screen==17&&app.sc==2)
			{ 
 				app.screen=19; app.fire=0; app.mcnt = 0; app.select = 1; app.d = 1;
			}
			// Forward saltos 1 to 4 map to gym rows 0 to 3 and inward ones to rows 4 to 7. l
			// equals the salto entry, so the code has l+3 digits: inward 2 Salto is row 6 with a
			// six-digit code.
			if(app.fire==1&&app.screen==18&&app.d==0&&app.select==1)
			{ 
 				app.screen=10; app.fire=0; app.no_j = 0;app.ind = 0; app.tscore = 0;  app.ct = 0; app.l = 1;
			}else if(app.fire==1&&app.screen==18&&app.d==0&&app.select==2)
			{ 
 				app.screen=10; app.fire=0; app.no_j = 1;app.ind = 1; app.tscore = 0;  app.ct = 0; app.l = 2;
			}else if(app.fire==1&&app.screen==18&&app.d==0&&app.select==3)
			{ 
 				app.screen=10; app.fire=0; app.no_j = 2;app.ind = 2; app.tscore = 0; app.ct = 0; app.l = 3;
			}else if(app.fire==1&&app.screen==18&&app.d==0&&app.select==4)
			{ 
 				app.screen=10; app.fire=0; app.no_j = 3;app.ind = 3; app.tscore = 0; app.ct = 0; app.l = 4;
			}
			if(app.fire==1&&app.screen==19&&app.d==1&&app.select==1)
			{ 
 				app.screen=10; app.fire=0; app.no_j = 4;app.ind = 0; app.tscore = 0;  app.ct = 1; app.l = 1;
			}else if(app.fire==1&&app.screen==19&&app.d==1&&app.select==2)
			{ 
 				app.screen=10; app.fire=0; app.no_j = 5;app.ind = 1; app.tscore = 0; app.ct = 1;  app.l = 2;
			}else if(app.fire==1&&app.screen==19&&app.d==1&&app.select==3)
			{ 
 				app.screen=10; app.fire=0; app.no_j = 6;app.ind = 2; app.tscore = 0; app.ct = 1;  app.l = 3;
			}else if(app.fire==1&&app.screen==19&&app.d==1&&app.select==4)
			{ 
 				app.screen=10; app.fire=0; app.no_j = 7;app.ind = 3; app.tscore = 0; app.ct = 1;  app.l = 4;
			}
			else if(app.fire==1&&app.screen==15&&app.selectno==4)
			{ 
 				app.screen=8;
			}else if(app.fire==1&&app.screen==15&&app.selectno==3)
			{ 
				app.selectno=1;
 				app.fire=0;app.screen=2;
			}else if(app.fire==1&&app.screen==2&&app.selectno==2)
			{ 
				app.screen=3;
 				app.fire=0;
			}else if(app.fire==1&&app.screen==3&&app.selectno==2)
			{ 
				app.screen=2;
 				app.fire=0;
			}
			else if(app.fire==1&&app.screen==2&&app.selectno==3)
			{ 
				app.screen=4;
 				app.fire=0;
			}else if(app.fire==1&&app.screen==4&&app.selectno==3)
			{ 
				app.screen=2;
 				app.fire=0;
			}
			else if(app.fire==1&&app.screen==2&&app.selectno==4&&app.sound==0)
			{ 
 				app.sound = 1;
 				app.fire=0;
			}
		else if(app.fire==1&&app.screen==2&&app.selectno==4&&app.sound==1)
			{ 
 				app.sound = 0;
 				app.fire=0;
			}
			else if(app.fire==1&&app.screen==2&&app.selectno==5)
			{ 
				app.screen=5;
 				app.fire=0;
			}
			else if(app.fire==1&&app.screen==2&&app.selectno==6)
			{
				app.screen=6;
 				app.fire=0;
			}
			else if(app.fire==1&&app.screen==5&&app.sc==1)
 			{
				app.screen=25;
 				app.fire=0;
			}	
			else if(app.fire==1&&app.screen==5&&app.sc==2)
 			{
				app.screen=26;
 				app.fire=0;
			}	
			else if(app.fire==1&&app.screen==25)
			{ 
 				app.screen=2;
 				app.fire=0;
			}
			else if(app.fire==1&&app.screen==26)
			{ 
 				app.screen=2;
 				app.fire=0;
			}
			else if(app.fire==1&&app.screen==6&&app.selectno==6)
			{ 
 				// The first FIRE only moves past the note; the second builds the form and starts
 				// its tick count at 1.
 				if(app.hof==0){ app.hof = 1; 			}
				else if(app.hof==1){
 				app.shwScr = new ShowScore(app);
 				app.screen = 12;
 				app.shwScr.cnt = 1;
 				app.display.setCurrent(app.shwScr);
				}
 				app.fire = 0;
			}
			else if(app.fire==1&&app.screen==2&&app.selectno==7)
			{ 
 				app.screen=7;
 				app.fire=0;
			}	
			else if(app.fire==1&&app.screen==7&&app.selectno==7)
			{ 
				app.screen=2;
 				app.fire=0;
			}	
			else if(app.fire==1&&app.screen==2&&app.selectno==8)
			{
				app.screen=8;
			}
			// On the two-choice screens, UP and DOWN both flip sc between 1 and 2.
			if(app.screen==16||app.screen==17)
			{
				if(app.up==1&&app.sc==1)
 				{
					app.sc=2;
					app.up=0;
				}else if(app.up==1&&app.sc==2){
 					app.sc=1;
 					app.up=0;
 				}
				if(app.down==1&&app.sc==1)
 				{
 					app.sc=2; 
 					app.down=0;
				}
				else if(app.down==1&&app.sc==2){
 					app.sc=1; 
 					app.down=0;
				}
			}
			else if(app.screen==18||app.screen==19)
			{
				// The salto labels slide in from x 128 to 103, 78, 53, 28 and 3, bounce back to 13
				// and 23, then settle at 10.
				if(app.mcnt == 0){
					app.nx -= 25;
				if(app.nx<=13){
					app.mcnt = 1;
				}
				}else if(app.mcnt == 1){
					app.nx += 10;
					if(app.nx>=23){
						app.mcnt = 2;
					}
				}else if(app.mcnt ==2){
					app.nx-=10;
					if(app.nx<=13){
						app.nx=10;
					}
				}
				// select wraps between 1 and 4.
				if(app.up==1&&app.select==1)
 				{
					app.select=4;
					app.up=0;
				}else if(app.up==1&&app.select >1){
 					app.select--;
 					app.up=0;
 				}
				if(app.down==1&&app.select==4)
 				{
 					app.select=1; 
 					app.down=0;
				}
				else if(app.down==1&&app.sc<4){
 					app.select++; 
 					app.down=0;
				}
			}
			if(app.screen==16)
			{
				// The bars slide in: r1y goes from -50 down 10 a tick to 40, and r2y from 178 up
				// 10 a tick. r2y reaches 78 after ten ticks, and each later step to 68 is put back
				// to 78, so it rests there.
				app.r1y+=10;
				app.r2y-=10;
				if(app.r1y>=40)
				app.r1y=40;
				if(app.r2y<=75)
				{
					app.r2y=78;
					app.count=0;
				}
			}else if(app.screen==17)
			{
				// The Single Vault bar rises 10 a tick to 15. The direction labels then come in
				// from 128 to 103, 78, 53, 28 and 3, back out to 13, 23 and 33, then in to 23 and
				// 13, where they stay.
				app.r2y-=10;
				if(app.r2y<=15)
				{
					app.r2y=15;
					app.count=0;
				}
				if(app.r2y==15){
					if(app.mcnt == 0){
						app.mnx -= 25;
						if(app.mnx<=13){
							app.mcnt = 1;
						}
					}else if(app.mcnt == 1){
						app.mnx += 10;
						if(app.mnx>=33){
							app.mcnt = 2;
						}
					}else if(app.mcnt == 2){
						app.mnx -= 10;
						if(app.mnx<=13){
							app.mnx = 13;
						}
					}
				}
			}else if(app.screen==18){
				// In the forward list, the Single Vault bar leaves at the top (to -25), Forward
				// Vault rises 45, 30, 15, and Inward Vault drops below the screen to 130.
				app.r2y-=20;
				if(app.r2y<-25)
				app.r2y=-25;
				app.mny-=15;
				if(app.mny<=15){
					app.mny = 15;
				}
				app.mny1+=15;
				if(app.mny1>128){
					app.mny1 = 130;
				}
			}else if(app.screen==19){
				app.r2y-=20;
				if(app.r2y<-25)
				app.r2y=-25;
				// In the inward list, Forward Vault leaves upward to -25 and Inward Vault rises
				// from 75 by 15 a tick to 15.
				app.mny-=20;
				if(app.mny<=-25)
				app.mny=-25;
				app.mny1-=15;
				if(app.mny1<15)
				app.mny1 = 15;
			}
			repaint();
 		}
		/**
		 * Sets the one-shot flags that scroll consumes. UP and DOWN set up or down only on screens
		 * 16 to 19, and on the menus LEFT and RIGHT do it instead; help pages and the table
		 * choices change directly here.
		 */
		public void keyPressed(int ch) 					{
 		switch(getGameAction(ch)) {
   		case Canvas.UP:
    			if(app.up==0&&(app.screen==16||app.screen==17||app.screen==18||app.screen==19)) app.up=1;
				if(app.screen==3||app.screen==4){
				app.helpPage--;
 				if(app.helpPage<=0) app.helpPage = 0;
				}
				if(app.sc==1&&app.screen==5){ 
					app.sc=2; 
					app.up=0;
				}
				else if(app.sc==2&&app.screen==5){ 
					app.sc=1; 
					app.up=0;
				}
				else if(app.screen==6){ 
					app.ctype--;
					if(app.ctype<0){ app.ctype=1; }	
				}
    			break;
   		case Canvas.LEFT:
    			// next must be 2, so arrows are ignored while the dashes run, and next 0 starts
    			// them.
    			if(app.up==0&&app.next==2) 
				{
 					app.up = 1;	
					app.next = 0;
				}
				break;
   		case Canvas.RIGHT:
    			if(app.down==0&&app.next==2) 
				{
 					app.down = 1;	
					app.next = 0;
				}
				break;
   		case Canvas.DOWN: 
    			if(app.down==0&&(app.screen==16||app.screen==17||app.screen==18||app.screen==19)) app.down=1;
				// Screen 3 has pages 0 to 2 and screen 4 pages 0 to 3; both are held at their
				// ends.
				if(app.screen==3){
				app.helpPage++;
 				if(app.helpPage>=2) app.helpPage = 2;
				}
				else if(app.screen==4){
				app.helpPage++;
 				if(app.helpPage>=3) app.helpPage = 3;
				}	
				if(app.screen==5&&app.sc==2){ 
					app.sc=1; 
					app.down=0;
				}
				else if(app.screen==5&&app.sc==1){ 
					app.sc=2; 
					app.down=0;
				}
				else if(app.screen==6){ 
					app.ctype++;
					if(app.ctype>1){ app.ctype=0; }	
				}
    			break; 
   		case Canvas.FIRE:
   			if(app.fire==0)
   			{
    			if(app.screen!=13) app.fire=1;
				// On screens above 2, except 13 and 15, FIRE also sets next to 2, so the main menu
				// draws its item at once when scroll returns there.
				if(app.screen>2&app.screen!=15&app.screen!=13){	app.next = 2; break; }
				else if(app.screen==13){	
					// On the submit prompt, FIRE means Yes: name entry opens with yes set, so
					// Entername goes on to submission.
					app.nameForm = new Entername(app);
					app.display.setCurrent(app.nameForm);
					app.yes = true;		}
   			}
    			break;
			default:
			// -6 is handled like FIRE.
			if(ch==-6){
			if(app.fire==0&&app.screen!=13) app.fire=1;
			if(app.screen>2&app.screen!=15&app.screen!=13){	app.next = 2; break; }
			else if(app.screen==13){	
				app.nameForm = new Entername(app);
				app.display.setCurrent(app.nameForm);
				app.yes = true;		}
			break; }
			else if(ch==-7){
			// -7 leaves the hall of fame for the main menu.
			if(app.screen==6){ app.screen=2; break; }
			if(app.screen==13){
				app.yes =false;
				if(app.ctype==0){
				app.scr[3] = app.fscore; 
					// No on the submit prompt: the score goes into slot 3, and name entry is
					// skipped only when it is no higher than each of slots 0 to 2 and all three
					// are nonzero. With a table of 812, 640, 300, a score of 250 or 300 returns to
					// the menu, a score of 301 asks for a name, and a zero anywhere in the top
					// three always asks.
					if(app.scr[3]<=app.scr[0]&&app.scr[3]<=app.scr[1]&&app.scr[3]<=app.scr[2]&&app.scr[0]!=0&&app.scr[1]!=0&&app.scr[2]!=0){
							app.screen = 2; app.PlayAgain(); 
							app.gameend =1; app.game = 0;
							app.display.setCurrent(app.intro);
							break; }
				else{
							app.nameForm = new Entername(app);
							app.gameend =1; app.game = 0;
 							app.display.setCurrent(app.nameForm); break;	}
				}else if(app.ctype==1){
				// The single vault does the same with tscore and the second table.
				app.scr1[3] = app.tscore; 
					if(app.scr1[3]<=app.scr1[0]&&app.scr1[3]<=app.scr1[1]&&app.scr1[3]<=app.scr1[2]&&app.scr1[0]!=0&&app.scr1[1]!=0&&app.scr1[2]!=0){
							app.screen = 2; app.PlayAgain(); 
							app.display.setCurrent(app.intro);
							break; }
				else{
							app.nameForm = new Entername(app);
							app.gameend =1; app.game = 0; 
 							app.display.setCurrent(app.nameForm);	}
				}
				break;
			}
			// Back from the direction or salto screens returns to the mode choice with every slide
			// position reset, so the animations play again.
			if(app.screen==19 || app.screen==18){	
			app.sc=1; app.r1y=-50; app.mnx=128; app.mcnt=0; app.r2y=178; app.mny=45; app.mny1=75; app.nx=128;
			app.screen=16;
			break;
			}else if(app.screen==17){
				app.sc=1; app.r1y=-50; app.mnx=128; app.mcnt=0; app.r2y=178; app.mny=45; app.mny1=75; app.nx=128;
				app.screen=16;
			}	
			}
    	}
 	}
	}
}
