/*
 * Runs the plugin end to end through the stub Server, feeding scripted action lines on standard
 * input and checking the captured console text and the files in plugins/DonatorPrefix. clean
 * deletes both files before each test, so they carry over only between runs within one test.
 */
package me.Bowling.DonatorPrefix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DonatorPrefixTest
{
  static final Path DATA = Path.of("plugins/DonatorPrefix/prefixes.dat"), CONFIG = DATA.resolveSibling("config.yml");

  static String run(String... lines) throws Exception
  {
    // The static map outlives a run, so without clearing it, prefixes from an earlier run would
    // leak into the next.
    main.prefix.clear();
    System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true, "UTF-8"));
    Server.main(null);
    return out.toString("UTF-8");
  }

  @BeforeEach
  void clean() throws Exception
  {
    Files.createDirectories(DATA.getParent());
    Files.deleteIfExists(DATA);
    Files.deleteIfExists(CONFIG);
  }

  @Test
  void enableLoadsPrefixesJoinAppliesThemDisableSavesThem() throws Exception
  {
    Files.writeString(DATA, "Alex\nSteve, &6[VIP]\n");
    assertTrue(run("join Steve").matches("(?s).*has been enabled!\n§6\\[VIP]§r Steve joined the game\n.*has been disabled!\n"));
    // The saved file keeps only Steve's entry, and the space after the comma is gone.
    assertEquals("Steve,&6[VIP]\n", Files.readString(DATA));
    assertTrue(Files.readString(CONFIG).contains("SignUsage: DonatorPrefix.signs.use"));
  }

  @Test
  void dprefixListsCommands() throws Exception
  {
    assertTrue(run("dprefix").contains("§6Available commands:\n§a/prefix\n§a/prefix show\n"));
  }

  @Test
  void prefixSetsSavesAndShows() throws Exception
  {
    assertTrue(run("join Steve", "perm Steve DonatorPrefix.change", "chat Steve /prefix &6[VIP]", "chat Steve /prefix show")
      .contains("changed your prefix!\n[Steve] §6[VIP] §rSteve\n"));
    assertEquals("Steve,&6[VIP]\n", Files.readString(DATA));
  }

  @Test
  void prefixRefusals() throws Exception
  {
    // The first line is no action word, so it runs as a console command. Steve then gets two usage
    // replies and, since he lacks DonatorPrefix.change, a refusal.
    assertTrue(run("prefix &6[VIP]", "join Steve", "chat Steve /prefix", "chat Steve /prefix a b", "chat Steve /prefix &6[VIP]")
      .matches("(?s).*console cannot.*usage.*\n.*usage.*\n.*No permission.*"));
    assertEquals("", Files.readString(DATA));
  }

  @Test
  void signIsRewrittenOnlyWithPermission() throws Exception
  {
    // Steve's lowercase [prefix] is rewritten. Alex lacks signs.create, so he is refused before
    // his Sign line, and his unchanged sign makes his click print nothing.
    assertTrue(run("join Steve", "perm Steve DonatorPrefix.signs.create", "sign Steve [prefix]", "join Alex",
      "sign Alex [Prefix]", "click Alex").matches("(?s).*Sign: §1\\[§bPrefix§1] \\| §aChange your.*permission.*\nSign: \\[Prefix][^\n]*\n[^\n]*disabled!\n"));
  }

  @Test
  void signClickChecksConfiguredNode() throws Exception
  {
    String[] lines = {"join Steve", "perm Steve DonatorPrefix.signs.create", "sign Steve [Prefix]", "click Steve", "perm Steve DonatorPrefix.signs.use", "click Steve"};
    assertTrue(run(lines).contains("edit the signs!\n[Steve] §a/prefix <new prefix>\n"));
    // The second run reads this config, so DonatorPrefix.signs.use no longer opens the sign.
    Files.writeString(CONFIG, "Permissions:\n  SignUsage: my.node\n");
    assertTrue(run(lines).contains("signs!\n[Steve] §cYou do not"));
  }

  @Test
  void chatShowsFactionAndKeepsPercent() throws Exception
  {
    // Percent signs in the faction, the prefix and the message all come out literally through the
    // String.format call in Server.run. Alex, in no faction, shows the stub's Wilderness.
    assertTrue(run("join Steve K%", "perm Steve DonatorPrefix.change", "chat Steve /prefix 5%", "chat Steve 50% off", "join Alex", "chat Alex hi")
      .contains("K% | 5% §rSteve§350% off\nAlex joined the game\nWilderness | Alex§3hi\n"));
  }
}
