// Android build steps under plain Maven: unpacks the AAR dependencies (their classes.jar joins the class path),
// compiles the resources with Debian's aapt into R classes and a resource apk, and writes Robolectric's test config.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def gen = new File(target, 'generated-sources/r')
def aarRoot = new File(target, 'aar')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.extension = 'jar'
jarHandler.language = 'java'

def unzip = { File zip, File dir ->
    new java.util.zip.ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.bytes = z.getInputStream(e).bytes
        }
    }
}

def libs = []
def extraJars = []
String androidAll = null
project.artifacts.each { a ->
    if (a.artifactId == 'android-all') androidAll = a.file.path
    if (a.type != 'aar' && !a.file.name.endsWith('.aar')) return
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}_${a.version}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists()) {
        dir.mkdirs()
        unzip(a.file, dir)
        stamp.text = a.file.path
    }
    a.artifactHandler = jarHandler
    a.file = new File(dir, 'classes.jar')
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jar ->
        def extra = new DefaultArtifact(a.groupId, a.artifactId + '-' + jar.name.replace('.jar', ''), a.version,
                a.scope, 'jar', null, jarHandler)
        extra.file = jar
        extraJars << extra
    }
    libs << dir
}
project.artifacts.addAll(extraJars)

// Library resources, rewritten where aapt 10 reads them otherwise
def resRoot = new File(target, 'aar-res')
def resDirs = []
libs.each { dir ->
    def res = new File(dir, 'res')
    if (!res.isDirectory() || !res.list()) return
    def out = new File(resRoot, dir.name)
    if (!new File(out, '.done').exists()) {
        res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            def rel = res.toPath().relativize(f.toPath()).toString()
            def dest = new File(out, rel)
            dest.parentFile.mkdirs()
            if (!f.name.endsWith('.xml')) { dest.bytes = f.bytes; return }
            def text = f.getText('UTF-8')
            if (rel.startsWith('values')) {
                text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                text = text.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                text = text.replaceAll(/<attr format="[^"]*" (name="android:[^"]+")/, '<attr $1')
            } else {
                text = text.replace('"@id/', '"@+id/')
            }
            dest.setText(text, 'UTF-8')
        }
        new File(out, '.done').text = 'ok'
    }
    resDirs << out
}

// The app's resources: aapt 10 has no navigation type, so the graphs go to xml/
def appRes = new File(target, 'app-res')
appRes.deleteDir()
def navigation = []
new File(base, 'src/main/res').eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = new File(base, 'src/main/res').toPath().relativize(f.toPath()).toString()
    if (rel.startsWith('navigation/')) {
        navigation << f.name.replace('.xml', '')
        rel = 'xml/' + f.name
    }
    def dest = new File(appRes, rel)
    dest.parentFile.mkdirs()
    if (f.name.endsWith('.xml')) dest.setText(f.getText('UTF-8').replace('@navigation/', '@xml/'), 'UTF-8')
    else dest.bytes = f.bytes
}

def run = { List cmd ->
    def p = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    def out = p.inputStream.text
    if (p.waitFor() != 0) throw new RuntimeException("failed: ${cmd.join(' ')}\n${out}")
}

// Framework attributes newer than Debian's framework-res (API 29), with their real ids from android-all
def stub = new File(target, 'android-stub')
def stubApk = new File(stub, 'android-stub.apk')
if (!stubApk.exists()) {
    def loader = new URLClassLoader([new File(androidAll).toURI().toURL()] as URL[], ClassLoader.platformClassLoader)
    def attrs = loader.loadClass('android.R$attr').declaredFields.findAll { it.type == int.class }
            .collect { [it.name, it.getInt(null)] }.findAll { it[1] > 0x01010606 && (it[1] >>> 16) == 0x0101 }.sort { it[1] }
    new File(stub, 'res/values').mkdirs()
    new File(stub, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
    new File(stub, 'res/values/attrs.xml').text = '<resources>\n' +
            attrs.collect { "  <attr name=\"${it[0]}\" format=\"${it[0] == 'lStar' ? 'float' : 'reference|string|integer|boolean|color|float|dimension|fraction'}\"/>" }.join('\n') +
            '\n</resources>\n'
    new File(stub, 'res/values/public.xml').text = '<resources>\n' +
            attrs.collect { "  <public type=\"attr\" name=\"${it[0]}\" id=\"0x${Integer.toHexString(it[1])}\"/>" }.join('\n') +
            '\n</resources>\n'
    run(['aapt', 'package', '-f', '-x', '-M', new File(stub, 'AndroidManifest.xml'), '-S', new File(stub, 'res'),
         '-F', stubApk])
}

gen.deleteDir()
gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml'),
           '-I', project.properties['framework.res'], '-I', stubApk,
           '-J', gen, '--output-text-symbols', gen, '-F', new File(target, 'resources.ap_'),
           '-A', new File(base, 'src/main/assets'), '-S', appRes]
resDirs.each { cmd << '-S' << it }
run(cmd)

// R classes: the app's R holds every symbol; each library package gets an R with its own symbols at the final ids
def symbols = [:]
new File(gen, 'R.txt').eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m) symbols["${m[0][2]} ${m[0][3]}".toString()] = [m[0][1], m[0][4]]
}
def appPackage = new groovy.xml.XmlSlurper().parse(new File(base, 'src/main/AndroidManifest.xml')).@package.toString()
def appR = new File(gen, appPackage.replace('.', '/') + '/R.java')
if (navigation) {
    def nav = navigation.collect { "        public static final int ${it} = ${symbols["xml ${it}"][1]};" }.join('\n')
    appR.text = appR.text.replaceFirst(/\}\s*$/, "    public static final class navigation {\n${nav}\n    }\n}\n")
}
def perPackage = [:]
libs.each { dir ->
    def rtxt = new File(dir, 'R.txt')
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (!rtxt.exists() || !manifest.exists() || rtxt.length() == 0) return
    def pkg = new groovy.xml.XmlSlurper().parse(manifest).@package.toString()
    if (!pkg || pkg == appPackage) return
    def set = perPackage.computeIfAbsent(pkg) { new TreeSet() }
    rtxt.eachLine { line ->
        def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (m) set << "${m[0][2]} ${m[0][3]}".toString()
    }
}
perPackage.each { pkg, set ->
    def byType = set.findAll { symbols.containsKey(it) }.groupBy { it.split(' ')[0] }
    def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    byType.each { type, names ->
        sb << "    public static final class ${type} {\n"
        names.each { key ->
            def (kind, value) = symbols[key]
            def name = key.split(' ')[1]
            sb << (kind == 'int[]' ? "        public static final int[] ${name} = ${value};\n"
                                   : "        public static final int ${name} = ${value};\n")
        }
        sb << "    }\n"
    }
    sb << "}\n"
    def file = new File(gen, pkg.replace('.', '/') + '/R.java')
    file.parentFile.mkdirs()
    file.text = sb.toString()
}
project.addCompileSourceRoot(gen.path)

// Robolectric reads the manifest, the resource apk and the package from here
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}\n" +
        "android_resource_apk=${new File(target, 'resources.ap_').path}\n" +
        "android_custom_package=${appPackage}\n"

// The resolved class path, for tools that compile a part of the tree on their own
new File(target, 'classpath.txt').text = project.artifacts.findAll { it.artifactHandler.addedToClasspath }
        .collect { it.file.path }.join(File.pathSeparator)
